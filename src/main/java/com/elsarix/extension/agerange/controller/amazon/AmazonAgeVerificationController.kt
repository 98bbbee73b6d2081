/*
 * Answers age-range requests on Amazon devices by querying a content provider at a URI built from
 * AUTHORITY and PATH, then dispatching the row as a success or error event tagged with a request
 * id. requestAgeRange tries, in order, a fake result, then a fake error code, and only then the
 * real query. getMyDataAsync runs queryUserDataInternal on a per-call background thread and posts
 * the chosen callback to the main looper, so real results are dispatched from the main thread.
 * Eligibility checks are not offered and always report error -1.
 */
package com.elsarix.extension.agerange.controller.amazon

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import com.elsarix.core.ActivityStateListener
import com.elsarix.core.utils.IActivityResultExtensionContext
import com.elsarix.extension.agerange.controller.IAgeRangeController
import com.elsarix.extension.agerange.events.AgeRangeEligibilityEvent
import com.elsarix.extension.agerange.events.AgeRangeEvent
import com.elsarix.extension.agerange.utils.Errors
import com.elsarix.extension.agerange.utils.Logger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

internal class AmazonAgeVerificationController( private val _extContext: IActivityResultExtensionContext ) : ActivityStateListener(), IAgeRangeController
{
    // Built once per instance from the companion constants and reused by every query.
    private var CONTENT_URI: Uri = Uri.parse("content://${AUTHORITY}${PATH}")


    // When non-null, this takes precedence over the fake error code and the real query. Each
    // setter clears the other fake, so at most one is set after a setter call.
    private var fakeAgeRangeResult: UserData? = null
    private var fakeAgeRangeErrorCode: Int? = null


    override fun isSupported(): Boolean
    {
        return AmazonSupport.isSupported(_extContext.activity)
    }

    override fun isEligibleForAgeRange(): String
    {
        Logger.d(TAG, "isEligibleForAgeRange()")
        // The only outcome here is the error event, but an id is still returned so callers can
        // match it.
        val requestId = UUID.randomUUID().toString()
        try
        {
            // The event is dispatched synchronously, so listeners receive it before the caller
            // gets the returned id.
            _extContext.dispatchEvent(AgeRangeEligibilityEvent.ISELIGIBLEFORAGERANGE_ERROR,
                                      AgeRangeEligibilityEvent.formatForErrorEvent(requestId, -1, "Not supported"))
        }
        catch (e: Exception)
        {
            Errors.handleException(e)
        }
        return requestId
    }


    override fun setFakeAgeRangeResult( lower: Int?,
                                        upper: Int?,
                                        status: String?,
                                        identifier: String?,
                                        mostRecentApprovalTimestamp: Long?
    )
    {
        Logger.d(TAG, "setFakeAgeRangeResult( lower: $lower, upper: $upper, status: $status, identifier: $identifier )")
        // The response status is fixed to "SUCCESS". The free-form status string is converted by
        // AmazonUtils.stringToUserStatus.
        fakeAgeRangeResult = UserData("SUCCESS",
                                      AmazonUtils.stringToUserStatus(status),
                                      lower,
                                      upper,
                                      identifier,
                                      mostRecentApprovalTimestamp)
        fakeAgeRangeErrorCode = null
    }


    override fun clearFakeAgeRangeResult()
    {
        // Any fake error code is left in place. Since setting a result already cleared the code,
        // clearing after setFakeAgeRangeResult returns requestAgeRange to the real query.
        fakeAgeRangeResult = null
    }


    override fun setFakeAgeRangeError( errorCode: Int )
    {
        Logger.d(TAG, "setFakeAgeRangeError( errorCode: $errorCode )")
        fakeAgeRangeResult = null
        // Zero means no fake error. For example, setFakeAgeRangeError(0) clears both fakes so the
        // real query runs, while setFakeAgeRangeError(3) makes each later request dispatch error 3
        // with the message "Fake error with code 3".
        fakeAgeRangeErrorCode = if (errorCode != 0) errorCode else null
    }


    override fun requestAgeRange(): String
    {
        Logger.d(TAG, "requestAgeRange()")
        val requestId = UUID.randomUUID().toString()

        if (fakeAgeRangeResult != null)
        {
            try
            {
                // Dispatched synchronously, before the id is returned, just like the fake-error
                // branch below.
                _extContext.dispatchEvent(AgeRangeEvent.REQUESTAGERANGE_SUCCESS,
                                          AgeRangeEvent.formatForEvent(requestId, AmazonUtils.resultToJson(fakeAgeRangeResult!!)))
            }
            catch (e: Exception)
            {
                Errors.handleException(e)
            }
            return requestId
        }

        if (fakeAgeRangeErrorCode != null)
        {
            val errorCode = fakeAgeRangeErrorCode!!
            try
            {
                _extContext.dispatchEvent(AgeRangeEvent.REQUESTAGERANGE_ERROR,
                                          AgeRangeEvent.formatForErrorEvent(requestId, errorCode,
                                                                            "Fake error with code $errorCode"))
            }
            catch (e: Exception)
            {
                Errors.handleException(e)
            }
            return requestId
        }

        try
        {
            // Returns the id at once. The success or error event follows later on the main thread.
            getMyDataAsync(
                    _extContext.activity,
                    { result ->
                        _extContext.dispatchEvent(AgeRangeEvent.REQUESTAGERANGE_SUCCESS,
                                                  AgeRangeEvent.formatForEvent(requestId, AmazonUtils.resultToJson(result))
                        )
                    },
                    { e ->
                        Errors.handleException(e)
                        // Real query failures always use code -1, with the exception message or
                        // "Unknown error".
                        _extContext.dispatchEvent(AgeRangeEvent.REQUESTAGERANGE_ERROR,
                                                  AgeRangeEvent.formatForErrorEvent(requestId, -1,
                                                                                    e.message ?: "Unknown error"))

                    }
            )
        }
        catch (e: Exception)
        {
            // This catches exceptions thrown while setting up the background work. Failures inside
            // the query arrive through the error callback instead.
            Errors.handleException(e)
            _extContext.dispatchEvent(AgeRangeEvent.REQUESTAGERANGE_ERROR,
                                      AgeRangeEvent.formatForErrorEvent(requestId, -1,
                                                                        e.message ?: "Unknown error"))
        }
        return requestId
    }


    private fun getMyDataAsync( context: Context,
                                onSuccess: (UserData) -> Unit,
                                onError: (Exception) -> Unit,
    )
    {
        Logger.d(TAG, "getMyDataAsync()")
        // A new single-thread executor is made per call and shut down in finally after its only
        // task, so no worker thread is kept between requests.
        val executor = Executors.newSingleThreadExecutor()
        executor.submit {
            try
            {
                // The signal is never cancelled here, so the query runs until it finishes or
                // throws.
                val cancel = CancellationSignal()
                val result = queryUserDataInternal(context, cancel)
                // Posting to the main looper moves the callbacks off the worker thread before any
                // event is dispatched.
                Handler(Looper.getMainLooper()).post { onSuccess(result) }
            }
            catch (e: Exception)
            {
                Handler(Looper.getMainLooper()).post { onError(e) }
            }
            finally
            {
                executor.shutdownNow()
            }
        }
    }


    private fun queryUserDataInternal( context: Context,
                                       signal: CancellationSignal,
    ): UserData
    {
        // `use` closes the cursor on every path. A null cursor reaches the elvis throw below, and
        // an empty cursor throws inside, both with the same message.
        context.contentResolver.query(CONTENT_URI, null, null, null, null, signal)?.use { c ->
            if (!c.moveToFirst()) throw RuntimeException("No user data available")

            // getColumnIndex returns -1 for an absent column, so the helpers treat a missing
            // column and an SQL NULL alike as null.
            fun idx( name: String ) = c.getColumnIndex(name)
            fun getStringOrNull( name: String ): String? =
                idx(name).let { i -> if (i >= 0 && !c.isNull(i)) c.getString(i) else null }

            fun getIntOrNull( name: String ): Int? =
                idx(name).let { i -> if (i >= 0 && !c.isNull(i)) c.getInt(i) else null }

            // Missing text fields become empty strings, while missing age bounds stay null in the
            // UserData.
            val responseStatus = getStringOrNull(COLUMN_RESPONSE_STATUS) ?: ""
            val userStatus = getStringOrNull(COLUMN_USER_STATUS) ?: ""
            val ageLower = getIntOrNull(COLUMN_AGE_LOWER)
            val ageUpper = getIntOrNull(COLUMN_AGE_UPPER)
            val userId = getStringOrNull(COLUMN_USER_ID) ?: ""
            // Attempt to parse ISO 8601 date string to epoch millis (backward compatible)
            val mostRecentApprovalDate = parseIso8601ToEpochMillis(getStringOrNull(COLUMN_MOST_RECENT_APPROVAL_DATE))

            return UserData(responseStatus, userStatus, ageLower, ageUpper, userId, mostRecentApprovalDate)
        }
                ?: throw RuntimeException("No user data available")
    }


    /**
     * Parses an ISO-8601 date/time string into epoch milliseconds.
     * Returns null if parsing fails. Backward compatible on API <26.
     */
    private fun parseIso8601ToEpochMillis( value: String? ): Long?
    {
        // Null, empty or whitespace-only input returns null without any parsing.
        if (value.isNullOrBlank()) return null
        var v = value.trim()
        return try
        {
            // On API 26 and above, Instant.parse reads the string directly. Below that, the offset
            // is rewritten into the form the SimpleDateFormat Z pattern accepts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                java.time.Instant.parse(v).toEpochMilli()
            }
            else
            {
                // Normalize trailing 'Z' to +0000
                if (v.endsWith("Z"))
                {
                    // For example, a value ending "T10:00:00Z" becomes "T10:00:00+0000".
                    v = v.substring(0, v.length - 1) + "+0000"
                }
                else
                {
                    // Handle +05:30 style offset -> +0530
                    val colonOffset = Regex("([+-]\\d{2}):(\\d{2})$").find(v)
                    if (colonOffset != null)
                    {
                        val sign = colonOffset.groupValues[1]
                        val mins = colonOffset.groupValues[2]
                        // range.first is the index of the sign, so a trailing "+05:30" becomes
                        // "+0530".
                        v = v.substring(0, colonOffset.range.first) + sign + mins
                    }
                }
                // The pattern is picked by whether a '.' is present, which marks a
                // fractional-seconds part.
                val pattern = if (v.contains('.')) "yyyy-MM-dd'T'HH:mm:ss.SSSZ" else "yyyy-MM-dd'T'HH:mm:ssZ"
                // Non-lenient parsing makes out-of-range fields throw instead of rolling over, and
                // the catch below then yields null.
                val sdf = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
                sdf.parse(v)?.time
            }
        }
        catch (_: Exception)
        {
            // Any parse failure becomes null, so a malformed approval date never fails the whole
            // request.
            null
        }
    }


    // Nothing is released here: each executor shuts itself down, and the fake fields live only as
    // long as this instance.
    override fun dispose()
    {
    }

    companion object
    {
        const val TAG: String = "AmazonAgeVerificationController"

        const val AUTHORITY = "amzn_appstore"
        const val PATH = "/getUserAgeData"

        // Column names read by queryUserDataInternal. A column absent from the cursor is read as
        // null.
        const val COLUMN_RESPONSE_STATUS = "responseStatus"
        const val COLUMN_USER_STATUS = "userStatus"
        const val COLUMN_AGE_LOWER = "ageLower"
        const val COLUMN_AGE_UPPER = "ageUpper"
        const val COLUMN_USER_ID = "userId"
        const val COLUMN_MOST_RECENT_APPROVAL_DATE = "mostRecentApprovalDate"
    }
}
