/*
 * Each test starts from Host.start, creates a context from a new FREExtension with a null id, and
 * calls functions by name through that context's function map. The support, version and
 * implementation answers come back synchronously; the Adverts test waits instead, because its
 * dismissal only shows up as a printed AIR event.
 */
package com.elsarix.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.elsarix.Host;
import com.elsarix.extension.adverts.AdvertsExtension;
import com.elsarix.extension.androidx.appcompat.AppcompatExtension;
import com.elsarix.extension.googleplay.appupdate.AppupdateExtension;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppCompat, App Update and Adverts as an AIR app calls them: the FREExtension, its context, then each function by name */
@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest
{
    @Before
    public void start()
    {
        // Resets the captured output and its read position, so each test's await sees only lines
        // printed in that test.
        Host.start();
    }

    @Test
    public void appCompatAnswersSupportVersionAndImplementation()
    {
        FREContext context = new AppcompatExtension().createContext( null );
        assertTrue( Host.call( context, "isSupported" ).getAsBool() );
        assertEquals( "1.0", Host.call( context, "version" ).getAsString() );
        assertEquals( "Android", Host.call( context, "implementation" ).getAsString() );
    }

    /**
     * Passes when nothing is thrown: the configuration change reaches a freshly created context
     * before any of its functions has been called.
     */
    @Test
    public void appCompatTakesAConfigurationChangeBeforeItsController()
    {
        ( (StateChangeCallback) new AppcompatExtension().createContext( null ) ).onConfigurationChanged( new Configuration() );
    }

    @Test
    public void appUpdateAnswersSupportVersionAndImplementation()
    {
        FREContext context = new AppupdateExtension().createContext( null );
        assertTrue( Host.call( context, "isSupported" ).getAsBool() );
        assertEquals( "1.0", Host.call( context, "version" ).getAsString() );
        assertEquals( "Android", Host.call( context, "implementation" ).getAsString() );
    }

    @Test
    public void showPrivacyOptionsFormAnswersTrueAndDispatchesTheDismissal() throws Exception
    {
        FREContext context = new AdvertsExtension().createContext( null );
        assertTrue( Host.call( context, "showPrivacyOptionsForm" ).getAsBool() );
        // The dismissal's FormError message travels as the event level; await returns that message
        // as the text after the code.
        assertEquals( "No privacy options form is available", Host.await( "[AIR event] ump_privacyoptionsform_dismissed" ) );
    }
}
