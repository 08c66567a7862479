/*
 * Holds one body type with localized names and nested child types, serializable as a tree.
 */
package com.tm.rentedex.carProduct.body

import java.io.Serializable

data class CarBodyTypeItem(
    val code: String,
    val name: String?,
    val nameRu: String?,
    val children: List<CarBodyTypeItem>
) : Serializable {

    /**
     * Prefers the requested language and falls back to the other when null or blank, e.g. Russian
     * with blank nameRu returns name, or "" if null.
     */
    fun getDisplayName(isRussian: Boolean): String {
        return if (isRussian) {
            nameRu?.takeIf { it.isNotBlank() } ?: name.orEmpty()
        } else {
            name?.takeIf { it.isNotBlank() } ?: nameRu.orEmpty()
        }
    }

    fun hasChildren(): Boolean {
        return children.isNotEmpty()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
