package com.tm.rentedex.carProduct.brand

import java.io.Serializable

// A brand plus the models it offers.
data class CarBrandItem(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val models: List<CarModelItem>
) : Serializable {
    /**
     * Pinned so serialized copies survive recompiling while fields stay compatible.
     */
    companion object { private const val serialVersionUID = 1L }
}
