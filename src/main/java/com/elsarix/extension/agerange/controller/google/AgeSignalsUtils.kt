/*
 * Converts between the Play Age Signals result and the JSON object and status strings the
 * extension passes around. The JSON uses installId, userStatus, ageLower, ageUpper and
 * mostRecentApprovalDate, and ageRangeResultFromJson reads back all of these except the approval
 * date. The two status functions map the six known Play statuses one to one; anything else
 * collapses to NULL or null.
 */
package com.elsarix.extension.agerange.controller.google

import com.elsarix.extension.agerange.controller.AgeRangeUserStatus
import com.elsarix.extension.agerange.utils.Errors
import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.model.AgeSignalsVerificationStatus
import org.json.JSONObject
import java.util.Date

class AgeSignalsUtils
{
    companion object
    {
        @JvmStatic
        fun ageSignalsResultToJson (result: AgeSignalsResult): JSONObject
        {
            val json = JSONObject()
            try
            {
                // putOpt leaves out a key whose value is null; if a put throws, the keys written
                // so far are returned.
                json.putOpt("installId", result.installId())
                json.putOpt("userStatus", userStatusToString(result.userStatus()))
                json.putOpt("ageLower", result.ageLower())
                json.putOpt("ageUpper", result.ageUpper())
                val date: Date? = result.mostRecentApprovalDate()
                // The date is stored as epoch milliseconds, so a date 1000 ms after the epoch is
                // written as 1000.
                json.putOpt("mostRecentApprovalDate", date?.time)
            }
            catch (e: Exception)
            {
                Errors.handleException(e)
            }
            return json
        }

        @JvmStatic
        fun ageRangeResultFromJson (json: JSONObject): AgeSignalsResult
        {
            var builder = AgeSignalsResult.builder()
            // Only keys present in the object are applied, so missing ones stay unset on the
            // builder.
            if (json.has("installId"))
                builder.setInstallId(json.optString("installId"))
            if (json.has("userStatus"))
                builder.setUserStatus(stringToUserStatus(json.optString("userStatus")))
            if (json.has("ageLower"))
                // optInt yields 0 for a value that is not a number, giving an age bound of 0.
                builder.setAgeLower(json.optInt("ageLower"))
            if (json.has("ageUpper"))
                builder.setAgeUpper(json.optInt("ageUpper"))
            return builder.build()
        }

        @JvmStatic
        fun userStatusToString (userStatus: Int?): String
        {
            // A null status and any code outside the six known ones both come out as NULL.
            if (userStatus == null)
                return AgeRangeUserStatus.NULL
            return when (userStatus)
            {
                AgeSignalsVerificationStatus.VERIFIED -> AgeRangeUserStatus.VERIFIED
                AgeSignalsVerificationStatus.SUPERVISED -> AgeRangeUserStatus.SUPERVISED
                AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_PENDING -> AgeRangeUserStatus.SUPERVISED_APPROVAL_PENDING
                AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_DENIED -> AgeRangeUserStatus.SUPERVISED_APPROVAL_DENIED
                AgeSignalsVerificationStatus.UNKNOWN -> AgeRangeUserStatus.UNKNOWN
                AgeSignalsVerificationStatus.DECLARED -> AgeRangeUserStatus.SELF_DECLARED
                else -> AgeRangeUserStatus.NULL
            }
        }

        @JvmStatic
        fun stringToUserStatus (status: String?): Int?
        {
            // The NULL string and any unrecognized string both give null.
            return when (status)
            {
                null -> null
                AgeRangeUserStatus.NULL -> null
                AgeRangeUserStatus.VERIFIED -> AgeSignalsVerificationStatus.VERIFIED
                AgeRangeUserStatus.SUPERVISED -> AgeSignalsVerificationStatus.SUPERVISED
                AgeRangeUserStatus.SUPERVISED_APPROVAL_PENDING -> AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_PENDING
                AgeRangeUserStatus.SUPERVISED_APPROVAL_DENIED -> AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_DENIED
                AgeRangeUserStatus.UNKNOWN -> AgeSignalsVerificationStatus.UNKNOWN
                AgeRangeUserStatus.SELF_DECLARED -> AgeSignalsVerificationStatus.DECLARED
                else -> null
            }
        }

        @JvmStatic
        fun stringToIdentifier (identifier: String?): String?
        {
            // Empty text and the word null in any letter case count as no identifier, so "NULL"
            // gives null while "abc" comes back unchanged.
            if (identifier == null || identifier.isEmpty() || identifier.equals("null", ignoreCase = true))
            {
                return null
            }
            return identifier
        }
    }
}
