/*
 * Drives both Unity plugins without a Unity runtime: answers come straight from static and
 * instance calls, events are read back from the lines that UnityPlayer.UnitySendMessage prints,
 * and activity results are delivered by hand through DispatchActivity. The result test depends on
 * the order: register the listener, start for result, build DispatchActivity from the Intent the
 * plugin started, then deliver the result, because Robolectric starts no activity by itself.
 */
package com.elsarix.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elsarix.Host;
import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.activities.DispatchActivity;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.extension.agerange.AgeRangeUnityPlugin;
import com.elsarix.extension.agerange.utils.Errors;
import com.elsarix.extension.googleplay.appupdate.AppupdateUnityPlugin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Unity plugins as Unity calls them */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginsTest
{
    private Activity activity;

    @Before
    public void start()
    {
        // The result test reads the Intent that the plugin started from this Activity.
        activity = Host.start();
    }

    @Test
    public void pluginsAnswerSupportVersionAndImplementation()
    {
        assertTrue( AgeRangeUnityPlugin.isSupported() );
        assertEquals( "1.0", AgeRangeUnityPlugin.instance().version() );
        assertEquals( "Android", AgeRangeUnityPlugin.instance().implementation() );

        assertTrue( AppupdateUnityPlugin.isSupported() );
        assertEquals( "1.0", AppupdateUnityPlugin.instance().version() );
        assertEquals( "Android", AppupdateUnityPlugin.instance().implementation() );
    }

    @Test
    public void eventsReachUnityAsCodeAndDataUnderThePluginsGameObject() throws Exception
    {
        // Its answer is unused; the call matters only for what instance() sets up before the error
        // is reported.
        AgeRangeUnityPlugin.instance();
        Errors.handleException( new Exception( "failed" ) );
        // The awaited text ends with the game object and method joined by a dot; what follows on
        // the line is the JSON message with code and data.
        JSONObject message = new JSONObject( Host.await( "[Unity message] com.elsarix.AgeRange.Dispatch" ) );
        assertEquals( "extension:error", message.getString( "code" ) );
        assertEquals( "failed", message.getString( "data" ) );

        // Dispatching on the plugin itself gives the same code/data JSON, sent under the App
        // Update game object.
        AppupdateUnityPlugin.instance().dispatchEvent( "update_available", "{}" );
        message = new JSONObject( Host.await( "[Unity message] com.google.android.play.appupdate.Dispatch" ) );
        assertEquals( "update_available", message.getString( "code" ) );
        assertEquals( "{}", message.getString( "data" ) );
    }

    @Test
    public void activityResultsComeBackThroughDispatchActivityToTheListeners()
    {
        // Both plugins must route results the same way; each pass gets its own listener and
        // received array.
        for (IActivityResultExtensionContext plugin : new IActivityResultExtensionContext[] { AgeRangeUnityPlugin.instance(), AppupdateUnityPlugin.instance() })
        {
            // Holds requestCode and resultCode as the listener saw them; both stay 0 if no result
            // arrives.
            int[] received = new int[2];
            plugin.registerActivityStateListener( new ActivityStateListener()
            {
                @Override
                public void onActivityResult( int requestCode, int resultCode, Intent data )
                {
                    received[0] = requestCode;
                    received[1] = resultCode;
                }
            } );
            Intent pick = new Intent( Intent.ACTION_PICK );
            // The plugin does not start the picker itself: the Intent it starts must carry pick in
            // EXTRA_INTENT and 42 in EXTRA_REQUEST_CODE, which DispatchActivity unpacks.
            plugin.startActivityForResult( pick, 42 );

            Intent dispatch = shadowOf( activity ).getNextStartedActivity();
            // setup() runs onCreate with no saved state, which is the only case where the unpacked
            // Intent gets started for result.
            DispatchActivity dispatchActivity = Robolectric.buildActivity( DispatchActivity.class, dispatch ).setup().get();
            ShadowActivity.IntentForResult started = shadowOf( dispatchActivity ).getNextStartedActivityForResult();
            assertEquals( Intent.ACTION_PICK, started.intent.getAction() );
            assertEquals( 42, started.requestCode );

            // DispatchActivity.onActivityResult forwards this to resultHandler and finishes; the
            // asserts show it reached the listener registered above.
            shadowOf( dispatchActivity ).receiveResult( started.intent, Activity.RESULT_OK, new Intent() );
            assertEquals( 42, received[0] );
            assertEquals( Activity.RESULT_OK, received[1] );
            // finish() runs after forwarding, whether or not a resultHandler is set.
            assertTrue( dispatchActivity.isFinishing() );
        }
    }
}
