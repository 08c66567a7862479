/*
 * Loads a category's options and publishes them to the form, built as UI states in Russian or
 * Turkmen depending on the saved app language.
 */
package com.tm.rentedex.myProducts.other.form

import android.content.Context
import com.tm.rentedex.otherProduct.search.CategoryOptionParams
import com.tm.rentedex.otherProduct.CategoryRepository
import language.AppLanguage

internal suspend fun loadCategoryOptions(
    host: OtherProductFormActivity,
    categoryId: String,
    optionParams: Map<String, String>,
) {
    val repository = host.userCityLazy.value as CategoryRepository
    val loadedOptions = repository.loadCategoryOptions(host.selectedCategory.section, categoryId)
    // The load suspends, so the activity may have closed meanwhile; the results are then dropped
    // without touching its state.
    if (host.isFinishing || host.isDestroyed) return
    if (loadedOptions.isEmpty()) {
        host.categoryOptions = emptyList()
        host.updateCategoryOptions()
        return
    }
    // Any stored code other than the Russian one, including none, selects Turkmen.
    val isRu = run {
        val code = host.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        (if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN) ==
            AppLanguage.RUSSIAN
    }
    host.categoryOptions = CategoryOptionParams.toUiStates(loadedOptions, isRu, optionParams)
    host.updateCategoryOptions()
}
