package com.tm.rentedex.carProductPart.search

import java.io.Serializable

/**
 * A part type chosen in the type picker and handed back to the category picker; [isAll] marks the
 * head entry, "all types", which sets no type filter.
 */
data class PartTypeSelection(
    val id: String?,
    val name: String?,
    val isAll: Boolean
) : Serializable
