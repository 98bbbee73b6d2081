/*
 * Turns Amazon user data into the same JSON keys and shared status strings that the Google path
 * uses, and maps those status strings back to Amazon status names.
 */
package com.elsarix.extension.agerange.controller.amazon

import com.elsarix.extension.agerange.controller.AgeRangeUserStatus
import com.elsarix.extension.agerange.utils.Errors
import org.json.JSONObject

class AmazonUtils
{
	companion object
	{
		@JvmStatic
		fun resultToJson (result: UserData): JSONObject
		{
			val json = JSONObject()
			try
			{
				// putOpt leaves out any key whose value is null. If a put throws, the object comes
				// back with only the keys written so far.
				json.putOpt("installId", result.identifier)
				json.putOpt("userStatus", userStatusToString(result.userStatus))
				json.putOpt("ageLower", result.lower)
				json.putOpt("ageUpper", result.upper)
				json.putOpt("mostRecentApprovalDate", result.mostRecentApprovalTimestamp)
			}
			catch (e: Exception)
			{
				Errors.handleException(e)
			}
			return json
		}

		@JvmStatic
		fun userStatusToString (userStatus: String?): String
		{
			when (userStatus)
			{
				// Null and unrecognized names both give NULL, while an empty string counts as
				// UNKNOWN.
				null -> return AgeRangeUserStatus.NULL
				"", "UNKNOWN" -> return AgeRangeUserStatus.UNKNOWN
				"VERIFIED" -> return AgeRangeUserStatus.VERIFIED
				"SUPERVISED" -> return AgeRangeUserStatus.SUPERVISED
				"CONSENT_NOT_GRANTED" -> return AgeRangeUserStatus.SUPERVISED_APPROVAL_DENIED
			}
			return AgeRangeUserStatus.NULL
		}

		@JvmStatic
		fun stringToUserStatus (status: String?): String?
		{
			when (status)
			{
				null -> return null
				AgeRangeUserStatus.NULL -> return null
				AgeRangeUserStatus.UNKNOWN -> return "UNKNOWN"
				AgeRangeUserStatus.VERIFIED -> return "VERIFIED"
				AgeRangeUserStatus.SUPERVISED -> return "SUPERVISED"
				// DENIED and SUPERVISED_APPROVAL_DENIED both map to CONSENT_NOT_GRANTED, which
				// userStatusToString turns back into SUPERVISED_APPROVAL_DENIED, so DENIED does
				// not survive a round trip.
				AgeRangeUserStatus.DENIED -> return "CONSENT_NOT_GRANTED"
				AgeRangeUserStatus.SUPERVISED_APPROVAL_DENIED -> return "CONSENT_NOT_GRANTED"
			}
			return null
		}
	}
}
