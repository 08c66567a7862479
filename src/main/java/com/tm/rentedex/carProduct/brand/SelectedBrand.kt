package com.tm.rentedex.carProduct.brand

import java.io.Serializable

// One brand the user picked, together with the models they checked inside it.
data class SelectedBrand(
    val brandId: String,
    val brandName: String,
    val brandImageUrl: String?,
    val modelIds: List<String>,
    val modelNames: List<String>
) : Serializable {
    /**
     * True when no model ids are held, even if a brand was picked.
     */
    fun isModelIdsEmpty(): Boolean = modelIds.isEmpty()

    companion object {
        // Pinned so serialized copies survive recompiling while fields stay compatible.
        private const val serialVersionUID = 1L
    }
}
