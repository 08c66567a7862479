package com.tm.rentedex.carProduct

/**
 * One heading with its body types and brands; either list may be empty.
 */
data class CarProductBrandGroup(
    val group: String,
    val name: String,
    val bodyTypes: List<String>,
    val brands: List<CarProductFilterItem>,
) {
    /** The group key ("TRANSPORT_GROUP", "TRUCK_GROUP" ...), which the row clicks pass on. */
    val id: String get() = group
}
