package com.tm.rentedex.carProduct.brand

import java.io.Serializable

// One model inside a brand. [yearStart]/[yearEnd] are its build years.
data class CarModelItem(
    val id: String,
    val name: String,
    val yearStart: String?,
    val yearEnd: String?
) : Serializable {
    /**
     * Pinned so serialized copies still load after recompiling, while fields stay compatible.
     */
    companion object { private const val serialVersionUID = 1L }
}
