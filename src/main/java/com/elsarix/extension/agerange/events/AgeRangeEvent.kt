/*
 * Builds the JSON payload strings sent with the two age range request events named by the
 * constants below. formatForEvent wraps a caller-supplied result object under "result" beside
 * "identifier", and formatForErrorEvent nests an integer "code" and a "message" under "error".
 * Failures in either method fall back to an empty JSON object.
 */
package com.elsarix.extension.agerange.events

import org.json.JSONObject

class AgeRangeEvent {
    companion object
    {
        //  EVENTS
        //
        //      requestagerange_error
        //      requestagerange_success
        //
        const val REQUESTAGERANGE_ERROR     = "requestagerange_error";
        const val REQUESTAGERANGE_SUCCESS   = "requestagerange_success";


        fun formatForEvent(identifier: String, result: JSONObject): String
        {
            try
            {
                val event = JSONObject()
                event.putOpt("identifier", identifier)
                // The result goes in as a nested JSON object, not an escaped string, giving for
                // example {"identifier":"a","result":{...}}.
                event.putOpt("result", result)
                return event.toString()
            }
            catch (e: Exception)
            {
            }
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
