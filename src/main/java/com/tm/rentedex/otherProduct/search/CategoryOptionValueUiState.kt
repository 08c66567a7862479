/*
 * One value of a category option, its id and name, made Serializable.
 */
package com.tm.rentedex.otherProduct.search

import java.io.Serializable

data class CategoryOptionValueUiState(
    val id: String,
    val name: String,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
