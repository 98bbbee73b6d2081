/*
 * Chooses and holds one age-range backend, selected by a service string, and forwards eligibility
 * checks, age-range requests and fake-result calls to it. initialise must succeed before requests
 * do real work. Until then, requestAgeRange and isEligibleForAgeRange dispatch an error event with
 * code -2 and return a fresh request id, so callers can still match the outcome. The fake-result
 * methods do nothing while no backend is held. The "default" service prefers Amazon over Google
 * when both report support.
 */
package com.elsarix.extension.agerange.controller

import com.elsarix.core.ActivityStateListener
import com.elsarix.core.utils.IActivityResultExtensionContext
import com.elsarix.extension.agerange.controller.amazon.AmazonAgeVerificationController
import com.elsarix.extension.agerange.controller.amazon.AmazonSupport
import com.elsarix.extension.agerange.controller.google.AgeSignalsController
import com.elsarix.extension.agerange.controller.google.GoogleSupport
import com.elsarix.extension.agerange.events.AgeRangeEligibilityEvent
import com.elsarix.extension.agerange.events.AgeRangeEvent
import com.elsarix.extension.agerange.utils.Logger
import java.util.UUID

internal class AgeRangeController( private val _extContext: IActivityResultExtensionContext ) : ActivityStateListener()
{

    /**
     * The single active backend. Null means initialise has not succeeded yet, or dispose has run.
     * initialise disposes any earlier backend before replacing it.
     */
    private var _controller: IAgeRangeController? = null


    fun isServiceSupported( service: String ): Boolean
    {
        Logger.d(TAG, "isServiceSupported(%s)", service)
        // Matching is exact, so any other string, including a differently cased one, reports
        // false. "default" is true when either backend reports support.
        return when (service)
        {
            AMAZON -> AmazonSupport.isSupported(_extContext.activity)
            GOOGLE -> GoogleSupport.isSupported(_extContext.activity)
            DEFAULT ->
            {
                if (AmazonSupport.isSupported(_extContext.activity))
                {
                    true
                }
                else if (GoogleSupport.isSupported(_extContext.activity))
                {
                    true
                }
                else
                {
                    false
                }
            }

            else -> false
        }
    }


    fun initialise( service: String ): Boolean
    {
        Logger.d(TAG, "initialise(%s)", service)
        // Disposing first releases the old backend even when the new service string is unknown,
        // leaving the controller uninitialised.
        dispose()

        _controller = when (service)
        {
            AMAZON -> AmazonAgeVerificationController(_extContext)
            GOOGLE -> AgeSignalsController(_extContext)
            // Amazon is checked first, so on a device where both report support the Amazon
            // controller is chosen.
            DEFAULT ->
            {
                if (AmazonSupport.isSupported(_extContext.activity))
                {
                    AmazonAgeVerificationController(_extContext)
                }
                else if (GoogleSupport.isSupported(_extContext.activity))
                {
                    AgeSignalsController(_extContext)
                }
                else
                {
                    null
                }
            }

            else -> null
        }

        // False for an unknown service string, or for "default" when neither backend reports
        // support.
        return _controller != null
    }


    fun isInitialised(): Boolean
    {
        return _controller != null
    }


    fun dispose()
    {
        _controller?.dispose()
        _controller = null
    }


    fun isEligibleForAgeRange(): String
    {
        if (!isInitialised())
        {
            // A fresh id is produced even for this failure, so the returned value matches the
            // requestId inside the error event.
            val requestId = UUID.randomUUID().toString()
            _extContext.dispatchEvent(AgeRangeEligibilityEvent.ISELIGIBLEFORAGERANGE_ERROR,
                                      AgeRangeEligibilityEvent.formatForErrorEvent(requestId, -2, "Service not initialised"))
            return requestId
        }

        // The backend may return a null id, which becomes an empty string here.
        return _controller?.isEligibleForAgeRange() ?: ""
    }


    fun setFakeAgeRangeResult( lower: Int?,
                               upper: Int?,
                               status: String?,
                               identifier: String?,
                               mostRecentApprovalTimestamp: Long? = null
    )
    {
        // Nothing is stored in this class, so fake values given before initialise succeeds are
        // dropped.
        _controller?.setFakeAgeRangeResult(lower, upper, status, identifier, mostRecentApprovalTimestamp)
    }


    fun clearFakeAgeRangeResult()
    {
        _controller?.clearFakeAgeRangeResult()
    }


    fun setFakeAgeRangeError( errorCode: Int )
    {
        _controller?.setFakeAgeRangeError(errorCode)
    }


    fun requestAgeRange( ): String
    {
        if (!isInitialised())
        {
            val requestId = UUID.randomUUID().toString()
            _extContext.dispatchEvent(AgeRangeEvent.REQUESTAGERANGE_ERROR,
                                      AgeRangeEvent.formatForErrorEvent(requestId, -2, "Service not initialised"))
            return requestId
        }

        return _controller?.requestAgeRange() ?: ""
    }


    fun isSupported(): Boolean
    {
        // Always true on every device. Per-service support is answered by isServiceSupported.
        return true
    }


    companion object
    {
        const val TAG: String = "AgeRangeController"

        // Compared verbatim by the when branches in isServiceSupported and initialise.
        const val AMAZON: String = "amazon"
        const val GOOGLE: String = "google"
        const val DEFAULT: String = "default"

    }
}
