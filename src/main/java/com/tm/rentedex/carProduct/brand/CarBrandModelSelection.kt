/*
 * Serializable list of chosen brands; its summary joins brand names with commas, or gives an empty
 * string when no brand is chosen.
 */
package com.tm.rentedex.carProduct.brand

import java.io.Serializable

data class CarBrandModelSelection(val brands: List<SelectedBrand>) : Serializable {
    fun summaryText(): String {
        if (brands.isEmpty()) return ""
        return brands.joinToString(", ") { it.brandName }
    }
    fun hasNoBrands(): Boolean = brands.isEmpty()

    companion object {
        private const val serialVersionUID = 1L
    }
}
