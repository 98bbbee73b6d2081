package com.elsarix.extension.agerange.controller.amazon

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
				null -> return "null"
				"", "UNKNOWN" -> return "unknown"
				"VERIFIED" -> return "verified"
				"SUPERVISED" -> return "supervised"
				"CONSENT_NOT_GRANTED" -> return "supervised_approval_denied"
			}
			return "null"
		}

		@JvmStatic
		fun stringToUserStatus (status: String?): String?
		{
			when (status)
			{
				null -> return null
				"null" -> return null
				"unknown" -> return "UNKNOWN"
				"verified" -> return "VERIFIED"
				"supervised" -> return "SUPERVISED"
				"denied" -> return "CONSENT_NOT_GRANTED"
				"supervised_approval_denied" -> return "CONSENT_NOT_GRANTED"
			}
			return null
		}
	}
}
