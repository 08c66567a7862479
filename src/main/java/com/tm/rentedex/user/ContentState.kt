/*
 * Loaded state holding parsed package details, returned by PackageLoader when the response
 * succeeds.
 */
package com.tm.rentedex.user

data class ContentState(
    val details: PackageDetails
) : UserBase() {
    override fun toString(): String = "Content(details=$details)"
}
