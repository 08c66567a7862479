/*
 * A serializable option value whose label can be read in the default language or in Russian.
 */
package com.tm.rentedex.otherProduct

import java.io.Serializable

data class OtherProductCategoryOptionValue(
    val id: String,
    val name: String,
    val nameRu: String?,
) : Serializable {
    /**
     * This uses the same fallback as OtherProductCategoryOption. A null or blank nameRu gives
     * name, and a blank name gives nameRu, or "" when nameRu is null.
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
