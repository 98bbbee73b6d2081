/*
 * Native side of the adverts extension context: it exposes one function to ActionScript, builds a
 * single AdvertsController on demand, and sends status events back. The controller chain receives
 * this context, so UMP results come back through dispatchEvent.
 */
package com.elsarix.extension.adverts;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.adverts.controller.AdvertsController;
import com.elsarix.extension.adverts.functions.ump.ShowPrivacyOptionsFormFunction;

import java.util.HashMap;
import java.util.Map;

public class AdvertsContext
        extends FREContext
        implements IExtensionContext
{
    public static final String TAG = "AdvertsContext";

    public boolean isSupported = true;

    //
    //  METHODS

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put("showPrivacyOptionsForm", new ShowPrivacyOptionsFormFunction());

        return functionMap;
    }


    public void dispose()
    {
        // Only the controller is dropped here, so a later controller() call builds a new one.
        _controller = null;
    }


    public AdvertsController controller()
    {
        // The controller is created on the first call and the same instance is returned until
        // dispose clears it.
        if (_controller == null)
        {
            _controller = new AdvertsController(this);
        }
        return _controller;
    }


    public void dispatchEvent( String code, String data )
    {
        // Any exception thrown while dispatching is caught and dropped, so callers such as the UMP
        // form callback never see it.
        try
        {
            dispatchStatusEventAsync(code, data);
        }
        catch (Exception e)
        {
        }
    }


    //
    //  PRIVATE & PROTECTED
    //

    private AdvertsController _controller = null;

}
