/*
 * Binds the age range extension to the AIR runtime. On construction it registers with the shared
 * activity wrapper for activity results and state changes. getFunctions maps the ActionScript call
 * names to handler objects, and those handlers reach the one AgeRangeController that controller()
 * builds lazily. Activity results, lifecycle states and configuration changes from the wrapper are
 * fanned out to every registered ActivityStateListener, and the controller registers itself there
 * when it is created. dispose unhooks the wrapper, drops the listeners and disposes the
 * controller.
 */
package com.elsarix.extension.agerange;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.extension.agerange.controller.AgeRangeController;
import com.elsarix.extension.agerange.functions.ImplementationFunction;
import com.elsarix.extension.agerange.functions.InitialiseFunction;
import com.elsarix.extension.agerange.functions.IsEligibleForAgeRangeFunction;
import com.elsarix.extension.agerange.functions.IsServiceSupportedFunction;
import com.elsarix.extension.agerange.functions.IsSupportedFunction;
import com.elsarix.extension.agerange.functions.RequestAgeRangeFunction;
import com.elsarix.extension.agerange.functions.SetFakeAgeRangeErrorFunction;
import com.elsarix.extension.agerange.functions.SetFakeAgeRangeResultFunction;
import com.elsarix.extension.agerange.functions.VersionFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AgeRangeContext 
		extends FREContext
		implements IActivityResultExtensionContext, 
					ActivityResultCallback,
					StateChangeCallback
{
	public static final String		TAG						= "AgeRangeContext";


	/**
	 * 
	 * Class variables
	 * 
	 */
	private AgeRangeController			_controller 			= null;

	/**
	 * The shared wrapper instance is fetched once in the constructor and kept so that dispose can
	 * remove the same two callbacks it added.
	 */
	private AndroidActivityWrapper 			_aaw;
	/**
	 * Receives every forwarded activity result, state change and configuration change in
	 * registration order; register rejects duplicates.
	 */
	private ArrayList<ActivityStateListener>	_listeners;
	
	
	
	
	//======================================================================================
	// CONSTRUCTOR
	//
	
	public AgeRangeContext()
	{
		super();
		// From here on, result and state callbacks from the wrapper reach this context, even
		// before any controller exists.
		_aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
		_aaw.addActivityResultListener(this);
		_aaw.addActivityStateChangeListner( this );
		
		_listeners = new ArrayList<ActivityStateListener>();
	}
	
	
	//======================================================================================
	// DISPOSE
	//
	
	/**
	 * Cleanup the extension context, removing all created assets in the controller classes
	 */
	@Override
	public void dispose() 
	{
		// Each block checks for null and then clears its field, so a second dispose call does no
		// further work.
		if ( _listeners != null )
		{
			_listeners.clear();
			_listeners = null;
		}
		
		if (_aaw != null)
		{
			_aaw.removeActivityResultListener( this );
			_aaw.removeActivityStateChangeListner( this );
			_aaw = null;
		}
		
		if (_controller != null)
		{
			// The controller is disposed only after the wrapper callbacks are removed and the
			// listener list is cleared.
			_controller.dispose();
			_controller = null;
		}		
	}
	
	
	
	
	//======================================================================================
	// FUNCTIONS / CONTROLLERS
	//	
	
	/**
	 * Returns the function/method name mappings for the exposed methods.
	 * @return map of name to function implementations
	 */
	@Override
	public Map<String, FREFunction> getFunctions() 
	{
		// Each call builds a fresh map of new handler instances. The keys are the names the
		// ActionScript side calls, so renaming a key breaks that call.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put( "isSupported",			new IsSupportedFunction() );
		functions.put( "version",				new VersionFunction() );
		functions.put( "implementation",		new ImplementationFunction() );
		functions.put( "isServiceSupported",	new IsServiceSupportedFunction() );
		functions.put( "initialise",			new InitialiseFunction() );

		functions.put( "isEligibleForAgeRange",    	new IsEligibleForAgeRangeFunction() );
		functions.put( "requestAgeRange",    	    new RequestAgeRangeFunction() );

		// These keys set or clear a fake result and a fake error code on the controller.
		functions.put( "setFakeAgeRangeResult",    	new SetFakeAgeRangeResultFunction() );
		functions.put( "setFakeAgeRangeError",    	new SetFakeAgeRangeErrorFunction() );

		return functions;
	}
	
	
	/**
	 * Controller which handles the functionality
	 */
	public AgeRangeController controller()
	{
		// The controller is created on first use by any handler and then reused, so every call
		// through this context shares it. Registering it as a listener lets it receive the
		// forwarded activity events.
		if (_controller == null)
		{
			_controller = new AgeRangeController( this );
			registerActivityStateListener( _controller );
		}
		return _controller;
	}

	

	//======================================================================================
	// ActivityResultCallback METHODS
	//
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Every listener sees every result whatever its request code, so each listener has to
		// filter by request code itself.
		for (ActivityStateListener listener : _listeners)
		{
			listener.onActivityResult(requestCode, resultCode, data);
        }
	}

	

	//======================================================================================
	// StateChangeCallback METHODS
	//
	
	@Override
	public void onActivityStateChanged( AndroidActivityWrapper.ActivityState state) 
	{
		for (ActivityStateListener listener : _listeners)
		{
			// Each known state maps to one listener callback, and any other state is ignored. For
			// example, RESUMED calls onResume on each listener in turn.
			switch(state)
			{
				case STARTED:
					listener.onStart();
					break;
				case STOPPED:
					listener.onStop();
					break;
				case PAUSED:
					listener.onPause();
					break;
				case RESTARTED:
					listener.onRestart();
					break;
				case DESTROYED:
					listener.onDestroy();
					break;
				case RESUMED:
					listener.onResume();
					break;
				default:
					break;
			}
        }
	}

	
	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		// Configuration changes are forwarded to each listener in the same way as results.
		for (ActivityStateListener listener : _listeners)
		{
			listener.onConfigurationChanged( newConfig );
		}
	}

	
	
	//======================================================================================
	// IEXTENSIONCONTEXT METHODS
	//	
	
	@Override
	public void dispatchEvent(String code, String data)
	{
		try
		{
			// A failure to queue the event is dropped silently, so callers of dispatchEvent never
			// see an exception.
			dispatchStatusEventAsync( code, data );
		}
		catch (Exception e)
		{
		}

	}
	
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) 
	{
		try
		{
			// The activity is started from the AIR host activity. Its result returns through the
			// wrapper to onActivityResult above, which forwards it to the listeners.
			getActivity().startActivityForResult(intent, requestCode);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void registerActivityStateListener(ActivityStateListener listener) 
	{
		try
		{
			// The contains check stops a listener from being added twice, which would make it
			// receive each event twice.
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
			// Removing a listener that was never registered does nothing.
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
	
}
