/*
 * Tag data that renders as a display hashtag. It uses the name in the requested language, falling
 * back to the other language's name and then to the code.
 */
package com.tm.rentedex.news

import language.AppLanguage

data class NewsTag(
    val code: String?,
    val name: String?,
    val nameRu: String?
) {
    fun toHashtag(language: AppLanguage): String {
        val normalizedCode = when (language) {
            AppLanguage.TURKMEN -> {
                name?.takeIf { it.isNotBlank() }
                    ?: nameRu?.takeIf { it.isNotBlank() }
                    ?: code
            }

            AppLanguage.RUSSIAN -> {
                nameRu?.takeIf { it.isNotBlank() }
                    ?: name?.takeIf { it.isNotBlank() }
                    ?: code
            }
        }
            ?.trim()
            .orEmpty()
            .ifEmpty { return "" }
        // The chosen text is trimmed first, and a blank result returns "" early. Otherwise "#" is
        // added only when missing, so " Sport " becomes "#Sport" and "#news" stays as it is.
        return if (normalizedCode.startsWith("#")) normalizedCode else "#$normalizedCode"
    }
}
