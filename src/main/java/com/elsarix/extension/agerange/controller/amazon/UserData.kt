/*
 * Holds one Amazon age-range response; every field is nullable and mutable.
 */
package com.elsarix.extension.agerange.controller.amazon

class UserData (
	var responseStatus: String?,
	var userStatus: String?,
	var lower: Int?,
	var upper: Int?,
	var identifier: String?,
	var mostRecentApprovalTimestamp: Long? = null)
{
}
