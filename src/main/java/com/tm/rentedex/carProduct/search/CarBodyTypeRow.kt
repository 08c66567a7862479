/*
 * Holds one body-type list row with its child, expansion, selection and checked flags.
 */
package com.tm.rentedex.carProduct.search

data class CarBodyTypeRow(
    val id: String,
    val text: String,
    val isChild: Boolean,
    val hasChildren: Boolean,
    val isExpanded: Boolean,
    val isSelectable: Boolean,
    val isChecked: Boolean
)
