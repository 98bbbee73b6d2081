/*
 * Asks the context's controller whether app update is supported and returns the answer as an AIR
 * Boolean.
 */
package com.elsarix.extension.googleplay.appupdate.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplay.appupdate.AppupdateContext;
import com.elsarix.extension.googleplay.appupdate.utils.Errors;

/**
 * Function to return whether the extension is supported on this platform
 *
 */
public class IsSupportedFunction
        implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            // The cast expects an AppupdateContext. Any other context throws ClassCastException,
            // which Errors reports, and the function then returns null.
            boolean result = ((AppupdateContext) context).controller().isSupported();
            return FREObject.newObject( result );
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return null;
    }

}
