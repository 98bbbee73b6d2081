/*
 * Native side of the app update extension: it passes activity results, lifecycle changes and
 * configuration changes from the AIR activity wrapper to every registered ActivityStateListener.
 * Listeners can also start activities and send events back to the runtime. The controller is built
 * lazily and registers itself as one of these listeners, so it gets callbacks only after
 * controller() has been called. The constructor registers with the wrapper and creates the
 * listener list; dispose empties and drops the list, unregisters from the wrapper and disposes the
 * controller.
 */
package com.elsarix.extension.googleplay.appupdate;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.extension.googleplay.appupdate.controller.AppupdateController;
import com.elsarix.extension.googleplay.appupdate.functions.ImplementationFunction;
import com.elsarix.extension.googleplay.appupdate.functions.IsSupportedFunction;
import com.elsarix.extension.googleplay.appupdate.functions.VersionFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppupdateContext
        extends FREContext
        implements IActivityResultExtensionContext, ActivityResultCallback, StateChangeCallback
{
    public static final String TAG = "AppupdateContext";

    //
    //  METHODS

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put("isSupported", new IsSupportedFunction());
        functionMap.put("version", new VersionFunction());
        functionMap.put("implementation", new ImplementationFunction());

        return functionMap;
    }


    public void dispose()
    {
        // Clearing before dropping the list releases the references to every registered listener,
        // including the controller.
        if (_listeners != null)
        {
            _listeners.clear();
            _listeners = null;
        }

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


    public AppupdateController controller()
    {
        if (_controller == null)
        {
            _controller = new AppupdateController(this);
            // This registration is what routes activity callbacks to the controller; without it
            // the controller would receive none.
            registerActivityStateListener(_controller);
        }
        return _controller;
    }


    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Every listener receives every result whatever its request code; any filtering by request
        // code is left to each listener.
        for (ActivityStateListener listener : _listeners)
        {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onActivityStateChanged( AndroidActivityWrapper.ActivityState activityState )
    {
        // The switch sits inside the loop, so listeners receive each state in registration order;
        // states not listed are ignored.
        for (ActivityStateListener listener : _listeners)
        {
            switch (activityState)
            {
                case PAUSED:    listener.onPause();     break;
                case RESUMED:   listener.onResume();    break;
                case STARTED:   listener.onStart();     break;
                case STOPPED:   listener.onStop();      break;
                case DESTROYED: listener.onDestroy();   break;
                case RESTARTED: listener.onRestart();   break;
            }
        }
    }


    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        for (ActivityStateListener listener : _listeners)
        {
            listener.onConfigurationChanged(newConfig);
        }
    }


    /**
     * Exceptions from dispatching are swallowed, so a failed send is silent.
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


    /**
     * Launches through the host activity, so the result comes back through the wrapper to
     * onActivityResult above; a failure to launch is only printed.
     */
    @Override
    public void startActivityForResult( Intent intent, int requestCode )
    {
        try
        {
            getActivity().startActivityForResult(intent, requestCode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void registerActivityStateListener( ActivityStateListener listener )
    {
        try
        {
            // The contains check keeps a listener from being added twice, so it receives each
            // callback once.
            if (!_listeners.contains(listener))
            {
                _listeners.add(listener);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void unregisterActivityStateListener( ActivityStateListener listener )
    {
        try
        {
            if (_listeners.contains(listener))
            {
                _listeners.remove(listener);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    //
    //  PRIVATE & PROTECTED
    //

    private AppupdateController _controller = null;

    /**
     * Listeners are called in registration order; the list is created in the constructor and set
     * to null by dispose.
     */
    private ArrayList<ActivityStateListener> _listeners;

    private AndroidActivityWrapper _aaw;


    public AppupdateContext()
    {
        _aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
        _aaw.addActivityResultListener(this);
        _aaw.addActivityStateChangeListner(this);

        _listeners = new ArrayList<ActivityStateListener>();
    }

}
