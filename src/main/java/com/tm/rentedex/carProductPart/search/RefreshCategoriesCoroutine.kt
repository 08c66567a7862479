/*
 * Reloads categories once and applies them, doing nothing when loading returns null.
 */
package com.tm.rentedex.carProductPart.search

class RefreshCategoriesCoroutine(private val activity: PartSelectCategoryActivity) {
    suspend fun run() {
        val cats =
            activity.lazyState.value.loadCategories(false) ?: return

        activity.applyCategories(cats)
    }

}
