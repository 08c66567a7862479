/*
 * A serializable category option with its values, and a name in the default language plus an
 * optional Russian name.
 */
package com.tm.rentedex.otherProduct

import java.io.Serializable

data class OtherProductCategoryOption(
    val id: String,
    val name: String,
    val nameRu: String?,
    val values: List<OtherProductCategoryOptionValue>,
) : Serializable {
    /**
     * A blank preferred name falls back to the other one. With preferRu true and nameRu " ", name
     * is returned. With preferRu false, a blank name and a null nameRu, the result is "".
     */
    fun getLocalizedName(preferRu: Boolean): String {
        return if (preferRu) {
            nameRu?.takeIf { it.isNotBlank() } ?: name
        } else {
            name.takeIf { it.isNotBlank() } ?: nameRu.orEmpty()
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
