package com.tm.rentedex.carProduct.color

import java.io.Serializable

/**
 * Цвет автомобиля: идентификатор, основное и русское названия.
 */
data class CarColorItem(
    val id: String,
    val name: String?,
    val nameRu: String?,
) : Serializable {

    /** Предпочтительное непустое название; если его нет — другое, иначе пустая строка. */
    fun pickName(preferRu: Boolean): String {
        if (preferRu) {
            // Blank nameRu falls back to name, which may also be blank.
            return (if (!nameRu.isNullOrBlank()) nameRu else name).orEmpty()
        }
        return (if (!name.isNullOrBlank()) name else nameRu).orEmpty()
    }

    /** The car form and the search screen read the id as the colour's code. */
    val code: String get() = id

    fun localizedName(preferRu: Boolean): String = pickName(preferRu)

    companion object {
        /**
         * Fixed so instances serialized earlier still deserialize after compatible class changes.
         */
        private const val serialVersionUID = 1L
    }
}
