package com.elsarix.extension.adverts.utils;

import com.adobe.fre.FREContext;
import com.elsarix.core.utils.IExtensionContext;

public class Errors
{
    /**
     * Prints the exception and dispatches its message to the extension
     * context as an "extension:error" event
     */
    public static void handleException( FREContext context, Exception e )
    {
        e.printStackTrace();
        if (context instanceof IExtensionContext)
        {
            ((IExtensionContext) context).dispatchEvent( "extension:error", e.getMessage() );
        }
    }

}
