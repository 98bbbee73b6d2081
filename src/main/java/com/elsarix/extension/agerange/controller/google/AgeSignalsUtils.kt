package com.elsarix.extension.agerange.controller.google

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
                json.putOpt("installId", result.installId())
                json.putOpt("userStatus", userStatusToString(result.userStatus()))
                json.putOpt("ageLower", result.ageLower())
                json.putOpt("ageUpper", result.ageUpper())
                val date: Date? = result.mostRecentApprovalDate()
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
            if (json.has("installId"))
                builder.setInstallId(json.optString("installId"))
            if (json.has("userStatus"))
                builder.setUserStatus(stringToUserStatus(json.optString("userStatus")))
            if (json.has("ageLower"))
                builder.setAgeLower(json.optInt("ageLower"))
            if (json.has("ageUpper"))
                builder.setAgeUpper(json.optInt("ageUpper"))
            return builder.build()
        }

        @JvmStatic
        fun userStatusToString (userStatus: Int?): String
        {
            if (userStatus == null)
                return "null"
            return when (userStatus)
            {
                AgeSignalsVerificationStatus.VERIFIED -> "verified"
                AgeSignalsVerificationStatus.SUPERVISED -> "supervised"
                AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_PENDING -> "supervised_approval_pending"
                AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_DENIED -> "supervised_approval_denied"
                AgeSignalsVerificationStatus.UNKNOWN -> "unknown"
                AgeSignalsVerificationStatus.DECLARED -> "selfDeclared"
                else -> "null"
            }
        }

        @JvmStatic
        fun stringToUserStatus (status: String?): Int?
        {
            return when (status)
            {
                null -> null
                "null" -> null
                "verified" -> AgeSignalsVerificationStatus.VERIFIED
                "supervised" -> AgeSignalsVerificationStatus.SUPERVISED
                "supervised_approval_pending" -> AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_PENDING
                "supervised_approval_denied" -> AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_DENIED
                "unknown" -> AgeSignalsVerificationStatus.UNKNOWN
                "selfDeclared" -> AgeSignalsVerificationStatus.DECLARED
                else -> null
            }
        }

        @JvmStatic
        fun stringToIdentifier (identifier: String?): String?
        {
            if (identifier == null || identifier.isEmpty() || identifier.equals("null", ignoreCase = true))
            {
                return null
            }
            return identifier
        }
    }
}
