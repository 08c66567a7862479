package com.tm.rentedex.carProduct.trim

/** صف يُعرض في الـ RecyclerView. */
data class CarTrimRow(
    val item: CarModelTrimItem,
    val label: String,
    val selected: Boolean,
) {
    /** The trim of this row, as the shared list adapter reads it. */
    val trim: CarModelTrimItem get() = item
}
