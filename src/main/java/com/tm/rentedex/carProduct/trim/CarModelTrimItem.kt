package com.tm.rentedex.carProduct.trim

import java.io.Serializable

/** عنصر trim لموديل سيارة. */
data class CarModelTrimItem(
    val id: Int,
    val parentId: Int,
    val name: String,
    val slug: String,
    val docCount: Int,
): Serializable {
    /** المفتاح: parentId|slug. */
    val key: String get() = "$parentId|$slug"

    /** هل الـ slug فارغ؟ */
    val isSlugBlank: Boolean get() = slug.isBlank()

    /** A row without a slug heads a group of trims: it is shown in bold and can't be picked. */
    val isDisabled: Boolean get() = isSlugBlank

    fun isHeader(): Boolean = isSlugBlank

    companion object {
        // A fixed serialVersionUID keeps earlier serialized instances readable after compatible
        // class changes.
        @Suppress("ConstPropertyName")
        private const val serialVersionUID: Long = 1L
    }
}
