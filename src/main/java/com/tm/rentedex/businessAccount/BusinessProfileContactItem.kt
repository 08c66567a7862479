/*
 * Immutable contact entry for a business profile, with optional name and image.
 */
package com.tm.rentedex.businessAccount

data class BusinessProfileContactItem(
    val type: String,
    val displayVal: String,
    val valRaw: String,
    val name: String?,
    val img: String?
)
