/*
 * Pairs a sub-category with whether it is currently selected.
 */
package com.tm.rentedex.otherProduct

data class OtherProductSubCategoryRow(
    val item: OtherProductCategoryItem,
    val selected: Boolean
)
