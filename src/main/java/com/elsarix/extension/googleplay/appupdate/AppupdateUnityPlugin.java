package com.elsarix.extension.googleplay.appupdate;

import android.app.Activity;
import android.content.Intent;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.activities.DispatchActivity;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.core.utils.IActivityResultHandler;
import com.elsarix.extension.googleplay.appupdate.controller.AppupdateController;
import com.elsarix.extension.googleplay.appupdate.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 *  The Unity Plugin will wrap the code in the extension and will act as the gateway between the standard extension entry
 *  points (and the activity lifecycle functions) and the calls required by Unity.
 */
public class AppupdateUnityPlugin
        implements IActivityResultExtensionContext, IActivityResultHandler
{
    private static final String TAG = "AppupdateUnityPlugin";


    /**
     *  Sharing the instance across the extension should use the singleton pattern
     */
    public static AppupdateUnityPlugin instance()
    {
        // Not synchronized. The first call also stores the instance in Appupdate.context.
        if (_instance == null)
        {
            _instance = new AppupdateUnityPlugin();
            Appupdate.context = _instance;
        }
        return _instance;
    }


    /**
     * Public, so constructing directly bypasses the singleton and leaves Appupdate.context unset.
     */
    public AppupdateUnityPlugin()
    {
        controller();
    }


    /**
     * Creating the controller also registers it as a listener, so results relayed through
     * onActivityResult reach it.
     */
    private AppupdateController controller()
    {
        if (_controller == null)
        {
            _controller = new AppupdateController(this);
            registerActivityStateListener(_controller);
        }
        return _controller;
    }


    //------------------------------------------------------
    //
    //  STATIC METHOD CALLS
    //
    //------------------------------------------------------

    public static boolean isSupported()
    {
        Logger.d(TAG, "isSupported()");
        // Static entry point; creates the singleton, and with it the controller, if needed.
        return instance().controller().isSupported();
    }


    public String implementation()
    {
        Logger.d(TAG, "implementation()");
        return Appupdate.IMPLEMENTATION;
    }


    public String version()
    {
        Logger.d(TAG, "version()");
        return Appupdate.VERSION;
    }


    @Override
    public void dispatchEvent( String code, String data )
    {
        try
        {
            // Unity messages carry a single string, so code and data are packed into JSON. Nulls
            // become empty strings because JSONObject.put with a null value would remove the key;
            // both keys are always present.
            JSONObject result = new JSONObject();
            result.put("code", code == null ? "" : code);
            result.put("data", data == null ? "" : data);
            // Delivered to the Unity object named Appupdate.ID, method "Dispatch".
            UnityPlayer.UnitySendMessage(Appupdate.ID, "Dispatch", result.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //------------------------------------------------------
    //
    //  PRIVATE & PROTECTED METHODS
    //
    //------------------------------------------------------

    @Override
    public Activity getActivity()
    {
        // Unity's current activity; if it is null, startActivityForResult fails into its catch and
        // nothing is launched.
        return UnityPlayer.currentActivity;
    }


    @Override
    public void startActivityForResult( Intent intent, int requestCode )
    {
        /**
         * Start our own DispatchActivity at this point which we can then handle the response of.
         * We set this instance up as the result handler so it will be called if the activity result occurs
         */
        try
        {
            // Set before starting so the handler is in place when the result arrives. It is a
            // static field, so only the most recent caller receives results.
            DispatchActivity.resultHandler = this;
            Intent dispatch = new Intent(getActivity(), DispatchActivity.class);
            dispatch.putExtra(Intent.EXTRA_INTENT, intent);
            dispatch.putExtra(DispatchActivity.EXTRA_REQUEST_CODE, requestCode);
            getActivity().startActivity(dispatch);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    //--------------------------------------
    //  Activity Events Listeners
    //

    private ArrayList<ActivityStateListener> _listeners = new ArrayList<ActivityStateListener>();

    /**
     * Duplicates are ignored, so a listener receives each result at most once.
     */
    @Override
    public void registerActivityStateListener( ActivityStateListener listener )
    {
        try
        {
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


    //-- onActivityResult --

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // An exception from one listener ends the loop, so later listeners miss that result; it is
        // printed rather than passed back to the caller.
        try
        {
            for (ActivityStateListener listener : _listeners)
            {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }


    //  END OF: Activity Events Listeners
    //--------------------------------------


    private static AppupdateUnityPlugin _instance;

    private AppupdateController _controller = null;

}
