/*
 * Holds a tag's id with optional Turkmen and Russian names, and picks a display name for the
 * chosen language.
 */
package com.tm.rentedex.carProduct.tag

import language.AppLanguage
import java.io.Serializable

data class CarTag(
    val id: String,
    val name: String? = null,
    val nameRu: String? = null
) : Serializable {
    /**
     * Tries the chosen language's non-blank name, then the other language's, then the id, so the
     * result is never null.
     */
    fun localizedName(language: AppLanguage): String =
        when (language) {
            AppLanguage.TURKMEN -> name?.takeIf { it.isNotBlank() } ?: nameRu?.takeIf { it.isNotBlank() } ?: id
            AppLanguage.RUSSIAN -> nameRu?.takeIf { it.isNotBlank() } ?: name?.takeIf { it.isNotBlank() } ?: id
        }
}
