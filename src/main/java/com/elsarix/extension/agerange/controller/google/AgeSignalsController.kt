/*
 * Serves age-range requests through Google Play Age Signals and reports each outcome as an event
 * on the extension context. requestAgeRange returns a new request id, then dispatches a success
 * event carrying the result as JSON, or an error event, tagged with that id. A fake result or
 * error stored by the setters makes requests run against a FakeAgeSignalsManager instead of the
 * real service.
 */
package com.elsarix.extension.agerange.controller.google

import com.elsarix.core.ActivityStateListener
import com.elsarix.core.utils.IActivityResultExtensionContext
import com.elsarix.extension.agerange.controller.IAgeRangeController
import com.elsarix.extension.agerange.events.AgeRangeEligibilityEvent
import com.elsarix.extension.agerange.events.AgeRangeEvent
import com.elsarix.extension.agerange.utils.Errors
import com.elsarix.extension.agerange.utils.Logger
import com.google.android.play.agesignals.AgeSignalsException
import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager
import java.util.Date
import java.util.UUID

class AgeSignalsController
    (private val _extContext: IActivityResultExtensionContext) : ActivityStateListener(),
    IAgeRangeController
{
    //
    //  Constants
    companion object
    {
        const val TAG = "AgeSignalsController"
    }

    //
    //  Variables
    private var fakeAgeRangeErrorCode: Int? = null
    // Each fake setter clears the other field, so at most one is set; requestAgeRange checks the
    // result first.
    private var fakeAgeRangeResult: AgeSignalsResult? = null



    /*****************************************************************************************
     *  Life cycle functions
     */


    override fun dispose ()
    {
        /*  No resources to dispose... */
    }



    /*****************************************************************************************
     *  Controller functions
     */


    override fun isSupported (): Boolean
    {
        // Support here means Google Play services is available, not that Google Play installed the
        // app.
        return GoogleSupport.isSupported(_extContext.activity)
    }

    // Eligibility is not offered on this path: the call always dispatches an error event with code
    // -1 and "Not supported", then returns the id that event carries.
    override fun isEligibleForAgeRange (): String
    {
        val requestId = UUID.randomUUID().toString()
        try
        {
            _extContext.dispatchEvent(AgeRangeEligibilityEvent.ISELIGIBLEFORAGERANGE_ERROR, AgeRangeEligibilityEvent.formatForErrorEvent(requestId, -1, "Not supported"))
        }
        catch (e: Exception)
        {
            Errors.handleException(e)
        }
        return requestId
    }

    override fun setFakeAgeRangeResult (lower: Int?, upper: Int?, status: String?, identifier: String?, mostRecentApprovalTimestamp: Long?)
    {
        Logger.d(TAG, "setFakeAgeRangeResult( lower: $lower, upper: $upper, status: $status, identifier: $identifier )")
        var builder = AgeSignalsResult.builder()
            .setUserStatus(AgeSignalsUtils.stringToUserStatus(status))
            .setInstallId(AgeSignalsUtils.stringToIdentifier(identifier))
        // Null or negative bounds leave that age unset; for example lower -1 and upper 12 build a
        // result with only an upper age of 12.
        if (lower != null && lower >= 0)
            builder.setAgeLower(lower)
        if (upper != null && upper >= 0)
            builder.setAgeUpper(upper)

        // Date reads the timestamp as epoch milliseconds; a null, zero or negative value leaves
        // the approval date unset.
        if (mostRecentApprovalTimestamp != null && mostRecentApprovalTimestamp > 0)
            builder = builder.setMostRecentApprovalDate(Date(mostRecentApprovalTimestamp))

        fakeAgeRangeResult = builder.build()
        fakeAgeRangeErrorCode = null
    }

    override fun clearFakeAgeRangeResult ()
    {
        Logger.d(TAG, "clearFakeAgeRangeResult()")
        // Only the fake result is cleared; a fake error stays in force until
        // setFakeAgeRangeError(0) or setFakeAgeRangeResult replaces it.
        fakeAgeRangeResult = null
    }

    override fun setFakeAgeRangeError (errorCode: Int)
    {
        Logger.d(TAG, "setFakeAgeRangeError( errorCode: $errorCode )")
        fakeAgeRangeResult = null
        // A code of zero means no fake error, so later requests go to the real service.
        fakeAgeRangeErrorCode = if (errorCode != 0)
        {
            errorCode
        }
        else
        {
            null
        }
    }

	override fun requestAgeRange (): String
	{
		Logger.d(TAG, "requestAgeRange()")
		val requestId = UUID.randomUUID().toString()
		try
		{
			// A new fake manager is built from the stored fake on every request, so the same fake
			// answer repeats until it is replaced or cleared.
			val ageSignalsManager: AgeSignalsManager = if (fakeAgeRangeResult != null)
            {
                val fakeManager = FakeAgeSignalsManager()
                fakeManager.setNextAgeSignalsResult(fakeAgeRangeResult!!)
                fakeManager
            }
            else if (fakeAgeRangeErrorCode != null)
            {
                val fakeManager = FakeAgeSignalsManager()
                fakeManager.setNextAgeSignalsException(AgeSignalsException(fakeAgeRangeErrorCode!!))
                fakeManager
            }
            else
            {
                // create the manager instance using the factory
                AgeSignalsManagerFactory.create(_extContext.activity)
            }

			// prepare the request object
			val ageSignalsRequest = AgeSignalsRequest.builder().build()

			// submit the request asynchronously
			val task = ageSignalsManager.checkAgeSignals(ageSignalsRequest)
			// Both listeners capture requestId, so the dispatched event carries the id the caller
			// received.
			task
				// ageSignalsResult contains age signals information
				.addOnSuccessListener { ageSignalsResult ->
					Logger.d(TAG, "requestAgeRange() - success")
					_extContext.dispatchEvent(AgeRangeEvent.REQUESTAGERANGE_SUCCESS,
						AgeRangeEvent.formatForEvent(requestId,
							AgeSignalsUtils.ageSignalsResultToJson(ageSignalsResult)
						) )
				}
				.addOnFailureListener { e ->
					Logger.d(TAG, "requestAgeRange() - error: ${e.message}")
					handleException(e, requestId, AgeRangeEvent.REQUESTAGERANGE_ERROR)
				}
		}
		catch (e: Exception)
		{
			// Failures thrown before the task exists, such as from the factory, are reported the
			// same way, and the id is still returned.
			handleException(e, requestId, AgeRangeEvent.REQUESTAGERANGE_ERROR)
		}
		return requestId
	}


	// Logs through Errors, then dispatches eventType with the AgeSignalsException error code, or
	// code 1 for any other exception, and with the message, or "Unknown error" when the message is
	// null.
	fun handleException (exception: Exception, identifier: String, eventType: String)
	{
		Errors.handleException(exception)
		if (exception is AgeSignalsException)
		{
			_extContext.dispatchEvent(eventType,
				AgeRangeEvent.formatForErrorEvent(identifier, exception.errorCode,
					exception.message ?: "Unknown error"))
		}
		else
		{
			_extContext.dispatchEvent(eventType,
				AgeRangeEvent.formatForErrorEvent(identifier, 1, exception.message ?: "Unknown error"))
		}
	}
}
