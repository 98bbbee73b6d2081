/*
 * The contract for an age-range backend that AgeRangeController holds and forwards to. The
 * nullable String results are request ids, and the controller turns a null id into an empty
 * string.
 */
package com.elsarix.extension.agerange.controller

interface IAgeRangeController
{

    fun dispose()


    fun isEligibleForAgeRange(): String?


    fun setFakeAgeRangeResult( lower: Int?,
                               upper: Int?,
                               status: String?,
                               identifier: String?,
                               mostRecentApprovalTimestamp: Long? = null
    )


    fun clearFakeAgeRangeResult()


    fun setFakeAgeRangeError( errorCode: Int )


    fun requestAgeRange(): String?


    fun isSupported(): Boolean

}
