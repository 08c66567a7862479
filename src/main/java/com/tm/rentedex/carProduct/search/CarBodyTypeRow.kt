package com.tm.rentedex.carProduct.search

/**
 * One entry in the body type list; each flag is set on its own, with no rule tying them together.
 */
data class CarBodyTypeRow(
    val code: String,
    val label: String,
    val selectable: Boolean,
    val expandable: Boolean,
    val expanded: Boolean,
    val selected: Boolean,
    val child: Boolean
)
