/*
 * A serializable record of a picked category, its sub-category ids, its label and whether price is
 * shown.
 */
package com.tm.rentedex.otherProduct

import java.io.Serializable

data class OtherProductCategorySelection(
    val categoryId: String?,
    val categoryName: String?,
    val subCategoryIds: String?,
    val categoryLabel: String?,
    val showPrice: Boolean,
) : Serializable {
    /**
     * True when categoryId is null, "" or only whitespace.
     */
    fun isCategoryIdBlank(): Boolean = categoryId.isNullOrBlank()

    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
