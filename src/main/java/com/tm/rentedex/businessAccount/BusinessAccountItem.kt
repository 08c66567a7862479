/*
 * Holds one business account's display data, where only name and description are non-null.
 */
package com.tm.rentedex.businessAccount

data class BusinessAccountItem(
    val id: String?,
    val pId: String?,
    val pType: String?,
    val name: String,
    val description: String,
    val imageUrl: String?,
    val sinceDateStr: String?,
    val shareSiteUrl: String?,
)
