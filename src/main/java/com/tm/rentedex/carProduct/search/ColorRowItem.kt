package com.tm.rentedex.carProduct.search

/**
 * A row of an expandable picker list (a group or one of its entries): its [label], whether it has
 * entries under it and can be expanded (and is), whether it takes part in the selection
 * ([selected]) and whether it is picked ([selection]).
 */
data class ColorRowItem(
    val label: String,
    val hasChildren: Boolean,
    val expandable: Boolean,
    val expanded: Boolean,
    val selected: Boolean,
    val selection: Boolean,
)
