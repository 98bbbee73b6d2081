/*
 * Exposes to the runtime a call that shows the privacy options form through the controller's
 * platform ump object, and returns whether it was shown as a boolean.
 */
package com.elsarix.extension.adverts.functions.ump;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.adverts.AdvertsContext;
import com.elsarix.extension.adverts.utils.Errors;

public class ShowPrivacyOptionsFormFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            AdvertsContext ctx = (AdvertsContext) context;
            boolean result = false;

            // When the context reports no support, the platform is never touched and the call
            // reports false.
            if (ctx.isSupported)
            {
                result = ctx.controller().platform().ump().showPrivacyOptionsForm();
            }

            return FREObject.newObject( result );
        }
        catch (Exception e)
        {
            // On failure the error goes to Errors together with the context, and the caller
            // receives null instead of a boolean.
            Errors.handleException( context, e );
        }
        return null;
    }
}
