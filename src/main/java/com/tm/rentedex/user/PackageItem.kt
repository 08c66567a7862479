/*
 * One parsed package line: title may be null, and quantity and available fall back to 0.
 */
package com.tm.rentedex.user

data class PackageItem(
    val title: String?,
    val quantity: Int,
    val available: Int
)
