package com.tm.rentedex.carProduct.trim

/** صف يُعرض في الـ RecyclerView. */
data class CarTrimRow(
    val item: CarModelTrimItem,
    val label: String,
    val selected: Boolean,
)
