package com.tm.rentedex.carProduct.tag

import language.AppLanguage
import java.io.Serializable

data class CarTag(
    val id: String,
    val name: String?,
    val nameRu: String?
) : Serializable {
    /**
     * Never blank: tries the requested language's name, then the other one, then id.
     */
    fun localizedName(language: AppLanguage): String =
        when (language) {
            AppLanguage.TKMEN -> name?.takeIf { it.isNotBlank() } ?: nameRu?.takeIf { it.isNotBlank() } ?: id
            AppLanguage.RU -> nameRu?.takeIf { it.isNotBlank() } ?: name?.takeIf { it.isNotBlank() } ?: id
        }
}
