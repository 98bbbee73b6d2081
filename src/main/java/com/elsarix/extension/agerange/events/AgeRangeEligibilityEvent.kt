/*
 * Builds the JSON payload strings sent with the two eligibility events named by the constants
 * below. formatForEvent produces an object with "identifier" and a boolean "eligible", while
 * formatForErrorEvent nests an integer "code" and a "message" under "error". Both methods fall
 * back to an empty JSON object when building fails.
 */
package com.elsarix.extension.agerange.events

import org.json.JSONObject

class AgeRangeEligibilityEvent {

    companion object
    {
        //  EVENTS
        //
        //      iseligibleforagerange_error
        //      iseligibleforagerange_success
        //
        const val ISELIGIBLEFORAGERANGE_ERROR     = "iseligibleforagerange_error";
        const val ISELIGIBLEFORAGERANGE_SUCCESS   = "iseligibleforagerange_success";


        fun formatForEvent(identifier: String, eligible: Boolean): String
        {
            try
            {
                val event = JSONObject()
                event.putOpt("identifier", identifier)
                event.putOpt("eligible", eligible )
                return event.toString()
            }
            catch (e: Exception)
            {
            }
            // Reached only when building or serialising throws; the caller then gets "{}", which
            // carries no identifier to match the payload back to its request.
            return "{}"
        }


        fun formatForErrorEvent(identifier: String, code: Int, message: String): String
        {
            try
            {
                val error: JSONObject = JSONObject()
                error.putOpt("code", code)
                error.putOpt("message", message)

                val event = JSONObject()
                event.putOpt("identifier", identifier)
                event.putOpt("error", error)

                return event.toString()
            }
            catch (e: Exception)
            {
            }
            return "{}"
        }

    }
}
