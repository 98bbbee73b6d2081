package com.elsarix.extension.googleplay.appupdate.utils;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.googleplay.appupdate.Appupdate;

public class Errors
{
    /**
     * Prints the exception and dispatches its message to the extension
     * context as an "extension:error" event
     */
    public static void handleException( Throwable e )
    {
        e.printStackTrace();
        IExtensionContext context = Appupdate.context;
        if (context != null)
        {
            context.dispatchEvent( "extension:error", e.getMessage() );
        }
    }

}
