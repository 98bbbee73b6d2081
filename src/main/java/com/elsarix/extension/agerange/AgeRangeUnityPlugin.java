/*
 * Provides a Unity entry point to the same AgeRangeController used by the AIR context. A lazily
 * created singleton owns one controller and a listener list, and it sends events to Unity as JSON
 * messages. Activity launches go through DispatchActivity with this object as the result handler,
 * so the results come back to onActivityResult and reach the controller. The constructor builds
 * the controller, which registers itself as a listener. Only activity results are relayed to
 * listeners here, not lifecycle states.
 */
package com.elsarix.extension.agerange;

import android.app.Activity;
import android.content.Intent;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.activities.DispatchActivity;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.core.utils.IActivityResultHandler;
import com.elsarix.extension.agerange.controller.AgeRangeController;
import com.elsarix.extension.agerange.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONObject;

public class AgeRangeUnityPlugin
        implements	
        IActivityResultExtensionContext,
        IActivityResultHandler
{
    private static final String TAG = "AgeRangeUnityPlugin";

    //--------------------------------------
    //  Singleton
    //--------------------------------------

    private static AgeRangeUnityPlugin _instance = null;
    /**
     * Creates the single instance lazily and publishes it as AgeRange.context. That assignment
     * happens only after the constructor, which already builds the controller, has returned.
     */
    public static AgeRangeUnityPlugin instance()
    {
        if (_instance == null)
        {
            AgeRange.context = _instance = new AgeRangeUnityPlugin();
        }
        return _instance;
    }


    /**
     * Controller which handles the functionality
     */
    private AgeRangeController _controller = null;
    /**
     * Follows the same lazy pattern as the AIR context: there is one controller per plugin, and it
     * is registered as an activity listener when it is created.
     */
    private AgeRangeController controller()
    {
        if (_controller == null)
        {
            _controller = new AgeRangeController( this );
            // This runs from the constructor. It works because _listeners is set by its field
            // initialiser, which Java runs before the constructor body.
            registerActivityStateListener( _controller );
        }
        return _controller;
    }



    //--------------------------------------
    //  Lifecycle
    //--------------------------------------

    public AgeRangeUnityPlugin()
    {
        // initialise the context
        controller();
    }



    //--------------------------------------
    //  API
    //--------------------------------------

    public static boolean isSupported()
    {
        Logger.d( TAG, "isSupported()" );
        // This is a static entry point, so calling it creates the singleton and its controller if
        // they do not exist yet.
        return AgeRangeUnityPlugin.instance().controller().isSupported();
    }

    public String implementation()
    {
        Logger.d( TAG, "implementation()" );
        // This method and version return constants from AgeRange and never touch the controller.
        return AgeRange.IMPLEMENTATION;
    }

    public String version()
    {
        Logger.d( TAG, "version()" );
        return AgeRange.VERSION;
    }

    /**
     * @param code			Event code which may be accessible to the using application as a whole
     * @param data			Event data to supplement the event
     */
    @Override
    public void dispatchEvent(String code, String data)
    {
        try
        {
            JSONObject message = new JSONObject();
            // A null code or null data is sent as an empty string, so the Unity side always gets
            // both keys. For example, dispatchEvent("x", null) sends {"code":"x","data":""}.
            message.put("code", code == null ? "" : code);
            message.put("data", data == null ? "" : data);

            // The message goes to the Unity object named by AgeRange.ID and calls its Dispatch
            // method with the JSON text.
            UnityPlayer.UnitySendMessage(AgeRange.ID, "Dispatch", message.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }












    //======================================================================================
    // IExtensionContext METHODS
    //

    @Override
    public Activity	getActivity()
    {
        return UnityPlayer.currentActivity;
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        try
        {
            // The handler is a static field on DispatchActivity, so the most recent caller
            // replaces any earlier one. It is set before the launch so that the result can find
            // its way back to this object.
            DispatchActivity.resultHandler = this;

            Intent dispatch = new Intent(getActivity(), DispatchActivity.class);
            // The target intent and its request code are packed as extras on the DispatchActivity
            // intent instead of being started directly.
            dispatch.putExtra(Intent.EXTRA_INTENT, intent);
            dispatch.putExtra(DispatchActivity.EXTRA_REQUEST_CODE, requestCode);

            getActivity().startActivity(dispatch);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }




    //======================================================================================
    // Activity Listener / Handler
    //

    private ArrayList<ActivityStateListener> _listeners = new ArrayList<ActivityStateListener>();


    @Override
    public void registerActivityStateListener(ActivityStateListener listener)
    {
        try
        {
            // A listener that is already registered is not added again.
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
    public void unregisterActivityStateListener(ActivityStateListener listener)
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            // Throwable is caught, so a failing listener stops delivery to any later listeners but
            // never reaches the caller.
            for (ActivityStateListener listener : _listeners)
                listener.onActivityResult(requestCode, resultCode, data);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }





}
