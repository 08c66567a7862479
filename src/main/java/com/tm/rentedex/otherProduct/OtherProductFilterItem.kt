/*
 * Immutable filter entry, usable wherever a FilterListEntry is expected.
 */
package com.tm.rentedex.otherProduct

data class OtherProductFilterItem(
    val id: String,
    val name: String,
    val productCount: Long,
    val imageUrl: String?,
    val onlyCity: Boolean,
) : FilterListEntry
