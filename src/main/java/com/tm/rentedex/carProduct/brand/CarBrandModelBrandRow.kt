package com.tm.rentedex.carProduct.brand

// A brand in the list and whether it is selected.
data class CarBrandModelBrandRow(
    val brand: CarBrandItem,
    val selected: Boolean
)
