/*
 * One category option with its values and the current selection, made Serializable with a fixed
 * version number.
 */
package com.tm.rentedex.otherProduct.search

import java.io.Serializable

data class CategoryOptionUiState(
    val optionId: String,
    val name: String,
    val values: List<CategoryOptionValueUiState>,
    val selectedValueIds: String?,
    val selectedLabel: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
