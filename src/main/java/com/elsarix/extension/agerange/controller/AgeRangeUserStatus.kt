/*
 * String constants naming a user's age-range status. NULL is the four-letter text "null", not a
 * Kotlin null, so it can travel as an ordinary string.
 */
package com.elsarix.extension.agerange.controller

class AgeRangeUserStatus
{
    companion object
    {
        const val NULL = "null"
        const val UNKNOWN = "unknown"

        const val VERIFIED = "verified"
        const val SUPERVISED = "supervised"
        const val SUPERVISED_APPROVAL_PENDING = "supervised_approval_pending"
        const val SUPERVISED_APPROVAL_DENIED = "supervised_approval_denied"

        const val DENIED = "denied"
        const val SELF_DECLARED = "selfDeclared"
    }

}
