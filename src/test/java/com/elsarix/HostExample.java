/*
 * Walks every extension through its functions in one sequence: Host.start comes first, and
 * Host.await follows each asynchronous request so that its event is printed and consumed before
 * the next call. Nothing is asserted, so the run fails only if a call throws, a function name is
 * not in the context's map, or an awaited event never prints. AgeRange state carries from step to
 * step: the service last initialised and the fake result or error set earlier decide what later
 * requests answer.
 */
package com.elsarix;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.amazon.venezia.UserAgeDataProvider;
import com.elsarix.extension.adverts.AdvertsExtension;
import com.elsarix.extension.agerange.AgeRangeExtension;
import com.elsarix.extension.agerange.AgeRangeUnityPlugin;
import com.elsarix.extension.androidx.appcompat.AppcompatExtension;
import com.elsarix.extension.googleplay.appupdate.AppupdateExtension;
import com.elsarix.extension.googleplay.appupdate.AppupdateUnityPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the extensions as their hosts do, under Robolectric, and prints what each function answers;
 * the events print through the stand-ins. Run: mvn test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
    @Test
    public void run() throws Exception
    {
        // Runs first: it gives the AIR and Unity hosts this Activity, clears the provider row, and
        // starts capturing standard output for Host.await.
        Activity activity = Host.start();
        // After this, amazon and default count as supported, and the default service reads the
        // Amazon Appstore provider.
        Host.installFromAmazonAppstore( activity );

        System.out.println( "== AIR: AgeRange" );
        FREContext ageRange = new AgeRangeExtension().createContext( null );
        print( "isSupported", Host.call( ageRange, "isSupported" ).getAsBool() );
        print( "version", Host.call( ageRange, "version" ).getAsString() );
        print( "implementation", Host.call( ageRange, "implementation" ).getAsString() );
        for (String service : new String[] { "google", "amazon", "default", "other" })
        {
            // AgeRangeTest shows amazon and default answering true after the Amazon install and
            // other answering false.
            print( "isServiceSupported(" + service + ")", Host.call( ageRange, "isServiceSupported", FREObject.newObject( service ) ).getAsBool() );
        }
        // With nothing initialised, the call still answers an identifier at once; the failure
        // comes later as a requestagerange_error event, code -2.
        print( "requestAgeRange before initialise", Host.call( ageRange, "requestAgeRange" ).getAsString() );
        Host.await( "requestagerange_error" );

        print( "initialise(default)", Host.call( ageRange, "initialise", FREObject.newObject( "default" ) ).getAsBool() );
        // The eligibility check answers an identifier and then fails through its own
        // iseligibleforagerange_error event.
        print( "isEligibleForAgeRange", Host.call( ageRange, "isEligibleForAgeRange" ).getAsString() );
        Host.await( "iseligibleforagerange_error" );
        // The provider answers this row by column: SUCCESS response, VERIFIED user, lower age 18,
        // no upper age, the user id and the approval date text, so the request succeeds.
        UserAgeDataProvider.row = new Object[] { "SUCCESS", "VERIFIED", 18, null, "amazon-user", "2025-06-01T12:00:00+02:00" };
        print( "requestAgeRange (Amazon Appstore)", Host.call( ageRange, "requestAgeRange" ).getAsString() );
        Host.await( "requestagerange_success" );

        print( "initialise(google)", Host.call( ageRange, "initialise", FREObject.newObject( "google" ) ).getAsBool() );
        // The fake JSON carries the age bounds, user status, install id and approval date; the
        // next request echoes these fields in its success event.
        Host.call( ageRange, "setFakeAgeRangeResult", FREObject.newObject( "{\"ageLower\":13,\"ageUpper\":15,\"userStatus\":\"supervised\",\"installId\":\"install-1\",\"mostRecentApprovalDate\":1700000000000}" ) );
        print( "requestAgeRange (fake result)", Host.call( ageRange, "requestAgeRange" ).getAsString() );
        Host.await( "requestagerange_success" );
        // A fake error code makes the next request fail with that code, -3 here.
        Host.call( ageRange, "setFakeAgeRangeError", FREObject.newObject( -3 ) );
        print( "requestAgeRange (fake error)", Host.call( ageRange, "requestAgeRange" ).getAsString() );
        Host.await( "requestagerange_error" );
        // With no argument the fake result is cleared; AgeRangeTest shows the request then
        // reaching Age Signals and failing with -2 here.
        Host.call( ageRange, "setFakeAgeRangeResult" );
        Host.call( ageRange, "setFakeAgeRangeError", FREObject.newObject( 0 ) );
        print( "requestAgeRange (Age Signals)", Host.call( ageRange, "requestAgeRange" ).getAsString() );
        Host.await( "requestagerange_error" );

        System.out.println( "== AIR: AppCompat" );
        FREContext appCompat = new AppcompatExtension().createContext( null );
        print( "isSupported", Host.call( appCompat, "isSupported" ).getAsBool() );
        print( "version", Host.call( appCompat, "version" ).getAsString() );
        print( "implementation", Host.call( appCompat, "implementation" ).getAsString() );

        System.out.println( "== AIR: App Update" );
        FREContext appUpdate = new AppupdateExtension().createContext( null );
        print( "isSupported", Host.call( appUpdate, "isSupported" ).getAsBool() );
        print( "version", Host.call( appUpdate, "version" ).getAsString() );
        print( "implementation", Host.call( appUpdate, "implementation" ).getAsString() );

        System.out.println( "== AIR: Adverts" );
        FREContext adverts = new AdvertsExtension().createContext( null );
        // The UMP class here has no form to show, so it dismisses at once with a FormError and the
        // dismissal prints as an AIR event.
        print( "showPrivacyOptionsForm", Host.call( adverts, "showPrivacyOptionsForm" ).getAsBool() );

        System.out.println( "== Unity: AgeRange" );
        // The Unity plugins take no FREContext: support is a static call, and the other answers
        // come from instance().
        print( "AgeRangeUnityPlugin.isSupported()", AgeRangeUnityPlugin.isSupported() );
        print( "version()", AgeRangeUnityPlugin.instance().version() );
        print( "implementation()", AgeRangeUnityPlugin.instance().implementation() );

        System.out.println( "== Unity: App Update" );
        print( "AppupdateUnityPlugin.isSupported()", AppupdateUnityPlugin.isSupported() );
        print( "version()", AppupdateUnityPlugin.instance().version() );
        print( "implementation()", AppupdateUnityPlugin.instance().implementation() );
    }

    /**
     * Host.start wraps System.out, so these lines also land in the buffer that Host.await
     * searches.
     */
    private static void print( String call, Object answer )
    {
        System.out.println( call + " -> " + answer );
    }
}
