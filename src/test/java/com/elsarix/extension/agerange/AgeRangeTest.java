/*
 * Each test builds a new AgeRange context after Host.start, which also clears the Amazon provider
 * row and the captured output. Requests answer an identifier at once and report later through a
 * printed AIR event whose JSON holds the same identifier plus either result or error; request()
 * ties the two together. The service comes from initialise: google takes fake results and errors
 * set by function name, while default and amazon read the Amazon Appstore provider, which exists
 * only after installFromAmazonAppstore registers it.
 */
package com.elsarix.extension.agerange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.amazon.venezia.UserAgeDataProvider;
import com.elsarix.Host;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AgeRange as an AIR app calls it: AgeRangeExtension, its context, then each function by name */
@RunWith(RobolectricTestRunner.class)
public class AgeRangeTest
{
    private Activity activity;
    private FREContext context;

    @Before
    public void start()
    {
        activity = Host.start();
        context = new AgeRangeExtension().createContext( null );
    }

    /**
     * Only for functions that take one string and answer a Boolean; any other answer type fails
     * the cast.
     */
    private boolean call( String name, String service )
    {
        return Host.call( context, name, FREObject.newObject( service ) ).getAsBool();
    }

    /** Requests an age range and answers the event that carries the request's identifier */
    private JSONObject request( String event ) throws Exception
    {
        // The identifier comes back synchronously, before the event is dispatched.
        String identifier = Host.call( context, "requestAgeRange" ).getAsString();
        JSONObject answer = new JSONObject( Host.await( event ) );
        // await returns the first matching line after the last one read, so this catches an event
        // that belongs to a different request.
        assertEquals( identifier, answer.getString( "identifier" ) );
        return answer;
    }

    @Test
    public void answersSupportVersionAndImplementation()
    {
        assertTrue( Host.call( context, "isSupported" ).getAsBool() );
        assertEquals( "1.0", Host.call( context, "version" ).getAsString() );
        assertEquals( "Android", Host.call( context, "implementation" ).getAsString() );
    }

    @Test
    public void supportsAndInitialisesTheServiceThatIsHere()
    {
        // Before the Amazon install no service counts as supported, not even google, and
        // initialise with default fails.
        assertFalse( call( "isServiceSupported", "google" ) );
        assertFalse( call( "isServiceSupported", "amazon" ) );
        assertFalse( call( "isServiceSupported", "default" ) );
        assertFalse( call( "initialise", "default" ) );

        // Registering the provider and the install source makes amazon and default supported; an
        // unknown name stays unsupported.
        Host.installFromAmazonAppstore( activity );
        assertTrue( call( "isServiceSupported", "amazon" ) );
        assertTrue( call( "isServiceSupported", "default" ) );
        assertFalse( call( "isServiceSupported", "other" ) );
        assertTrue( call( "initialise", "google" ) );
    }

    @Test
    public void requestsBeforeInitialiseAnswerServiceNotInitialised() throws Exception
    {
        // -2 with this message is the answer whenever no service has been initialised.
        JSONObject error = request( "requestagerange_error" ).getJSONObject( "error" );
        assertEquals( -2, error.getInt( "code" ) );
        assertEquals( "Service not initialised", error.getString( "message" ) );

        // The eligibility check follows the same identifier-then-event pattern, under its own
        // event name.
        String identifier = Host.call( context, "isEligibleForAgeRange" ).getAsString();
        JSONObject answer = new JSONObject( Host.await( "iseligibleforagerange_error" ) );
        assertEquals( identifier, answer.getString( "identifier" ) );
        assertEquals( -2, answer.getJSONObject( "error" ).getInt( "code" ) );
    }

    @Test
    public void anUnknownServiceInitialisesNothing() throws Exception
    {
        // An unknown name makes initialise answer false, so requests keep failing with -2, the
        // not-initialised code.
        assertFalse( call( "initialise", "other" ) );
        assertEquals( -2, request( "requestagerange_error" ).getJSONObject( "error" ).getInt( "code" ) );
    }

    @Test
    public void isEligibleForAgeRangeAnswersNotSupported() throws Exception
    {
        // Even with google initialised, the eligibility check fails with the message Not
        // supported.
        call( "initialise", "google" );
        String identifier = Host.call( context, "isEligibleForAgeRange" ).getAsString();
        JSONObject answer = new JSONObject( Host.await( "iseligibleforagerange_error" ) );
        assertEquals( identifier, answer.getString( "identifier" ) );
        assertEquals( "Not supported", answer.getJSONObject( "error" ).getString( "message" ) );
    }

    @Test
    public void aGoogleFakeAnswersItsResult() throws Exception
    {
        call( "initialise", "google" );
        Host.call( context, "setFakeAgeRangeResult", FREObject.newObject(
                "{\"ageLower\":13,\"ageUpper\":15,\"userStatus\":\"supervised_approval_pending\",\"installId\":\"install-1\",\"mostRecentApprovalDate\":1700000000000}" ) );
        // The fake JSON comes back as result field by field: the status string is unchanged and
        // the numbers keep their values.
        JSONObject result = request( "requestagerange_success" ).getJSONObject( "result" );
        assertEquals( "supervised_approval_pending", result.getString( "userStatus" ) );
        assertEquals( 13, result.getInt( "ageLower" ) );
        assertEquals( 15, result.getInt( "ageUpper" ) );
        assertEquals( "install-1", result.getString( "installId" ) );
        assertEquals( 1700000000000L, result.getLong( "mostRecentApprovalDate" ) );
    }

    @Test
    public void aFakeErrorAnswersItsCode() throws Exception
    {
        call( "initialise", "google" );
        Host.call( context, "setFakeAgeRangeError", FREObject.newObject( -3 ) );
        // The fake error code, -3, comes back as the error code of the next request.
        assertEquals( -3, request( "requestagerange_error" ).getJSONObject( "error" ).getInt( "code" ) );
    }

    @Test
    public void clearingTheFakeAsksAgeSignalsWhichAnswersAnErrorHere() throws Exception
    {
        call( "initialise", "google" );
        Host.call( context, "setFakeAgeRangeResult", FREObject.newObject( "{\"userStatus\":\"verified\"}" ) );
        // With no argument the setter clears the fake set just above, so the request goes to Age
        // Signals, which fails here with -2.
        Host.call( context, "setFakeAgeRangeResult" );
        assertEquals( -2, request( "requestagerange_error" ).getJSONObject( "error" ).getInt( "code" ) );
    }

    @Test
    public void defaultAsksTheAmazonAppstoreWhenInstalledFromIt() throws Exception
    {
        Host.installFromAmazonAppstore( activity );
        // Provider row by column: SUCCESS response, SUPERVISED user, ages 16 and 17, the user id,
        // and the approval date as ISO-8601 text with an offset.
        UserAgeDataProvider.row = new Object[] { "SUCCESS", "SUPERVISED", 16, 17, "amazon-user", "2025-06-01T12:00:00+02:00" };
        assertTrue( call( "initialise", "default" ) );
        // The row maps to result: userStatus is lower-cased, userId becomes installId, and the
        // date text is parsed with its offset into epoch milliseconds, 1748772000000.
        JSONObject result = request( "requestagerange_success" ).getJSONObject( "result" );
        assertEquals( "supervised", result.getString( "userStatus" ) );
        assertEquals( 16, result.getInt( "ageLower" ) );
        assertEquals( 17, result.getInt( "ageUpper" ) );
        assertEquals( "amazon-user", result.getString( "installId" ) );
        assertEquals( 1748772000000L, result.getLong( "mostRecentApprovalDate" ) );
    }

    @Test
    public void noAmazonRowAnswersAnError() throws Exception
    {
        Host.installFromAmazonAppstore( activity );
        // No row is set, so the provider answers an empty cursor and the request fails with No
        // user data available.
        call( "initialise", "amazon" );
        assertEquals( "No user data available", request( "requestagerange_error" ).getJSONObject( "error" ).getString( "message" ) );
    }
}
