/*
 * Native side of the AppCompat extension: it exposes three functions to the runtime and sends
 * events back as asynchronous status events. Activity results, lifecycle changes and configuration
 * changes from the AIR activity wrapper go to a lazily created AppCompatController. The
 * constructor registers this context with the wrapper, and dispose unregisters it and disposes the
 * controller. Each forwarding method checks for a null controller, so callbacks that arrive before
 * controller() is first called are dropped.
 */
package com.elsarix.extension.androidx.appcompat;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.androidx.appcompat.controller.AppCompatController;
import com.elsarix.extension.androidx.appcompat.functions.ImplementationFunction;
import com.elsarix.extension.androidx.appcompat.functions.IsSupportedFunction;
import com.elsarix.extension.androidx.appcompat.functions.VersionFunction;

import java.util.HashMap;
import java.util.Map;

public class AppcompatContext
        extends FREContext
        implements IExtensionContext, ActivityResultCallback, StateChangeCallback
{
    public static final String TAG            = "AppcompatContext";
    public static final String VERSION        = "1.0";
    public static final String IMPLEMENTATION = "Android";

    //
    //  METHODS

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // Keys are the names the runtime uses to call into the extension; each maps to a function
        // object that returns a constant.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put("isSupported", new IsSupportedFunction());
        functionMap.put("version", new VersionFunction());
        functionMap.put("implementation", new ImplementationFunction());

        return functionMap;
    }


    /**
     * Both wrapper listeners are removed so the wrapper stops calling back into this context;
     * nulling the fields makes a second dispose call do nothing.
     */
    public void dispose()
    {
        if (_aaw != null)
        {
            _aaw.removeActivityResultListener(this);
            _aaw.removeActivityStateChangeListner(this);
            _aaw = null;
        }

        if (_controller != null)
        {
            _controller.dispose();
            _controller = null;
        }
    }


    /**
     * Creates the controller on first use and returns that same instance until dispose clears it.
     */
    public AppCompatController controller()
    {
        if (_controller == null)
        {
            _controller = new AppCompatController(this);
        }
        return _controller;
    }


    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        if (_controller != null)
        {
            _controller.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onActivityStateChanged( AndroidActivityWrapper.ActivityState activityState )
    {
        if (_controller != null)
        {
            // Maps each wrapper state to its controller hook; any state not listed here is
            // ignored.
            switch (activityState)
            {
                case PAUSED:
                    _controller.onPause();
                    break;

                case RESUMED:
                    _controller.onResume();
                    break;

                case STARTED:
                    _controller.onStart();
                    break;

                case STOPPED:
                    _controller.onStop();
                    break;

                case DESTROYED:
                    _controller.onDestroy();
                    break;

                case RESTARTED:
                    _controller.onRestart();
                    break;
            }
        }
    }


    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        if (_controller != null)
        {
            _controller.onConfigurationChanged(newConfig);
        }
    }


    /**
     * Any exception thrown while dispatching is swallowed, so callers get no sign that the event
     * was not sent.
     */
    public void dispatchEvent( String code, String data )
    {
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

    private AppCompatController _controller = null;


    private AndroidActivityWrapper _aaw;


    public AppcompatContext()
    {
        _aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
        _aaw.addActivityResultListener(this);
        _aaw.addActivityStateChangeListner(this);
    }
}
