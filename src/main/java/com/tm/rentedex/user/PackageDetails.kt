/*
 * Holds a package's status, status text, date range and items.
 */
package com.tm.rentedex.user

data class PackageDetails(
    val status: String?,
    val statusText: String?,
    val startingDate: String?,
    val endingDate: String?,
    val items: List<PackageItem>
)
