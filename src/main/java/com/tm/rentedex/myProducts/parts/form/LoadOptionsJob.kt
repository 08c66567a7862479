/*
 * Fetches the part-type options for the selected category on the IO dispatcher and turns them into
 * UI states for the form's option list. The app language saved in preferences decides the isRu
 * flag.
 */
package com.tm.rentedex.myProducts.parts.form

import android.content.Context
import com.tm.rentedex.otherProduct.search.CategoryOptionParams
import com.tm.rentedex.carProductPart.findPartTypeOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage

internal suspend fun PartProductFormActivity.loadOptionsJob(
    categoryId: String,
    optionParams: Map<String, String>,
) {
    val repo = partRepository
    val category = selectedCategory.typeId
    val partType = withContext(Dispatchers.IO) { repo.findPartTypeOptions(category, categoryId) }
    if (isFinishing || isDestroyed) return
    // An empty result clears any earlier options, so old entries do not stay in the list.
    if (partType.isEmpty()) {
        categoryOptions = emptyList()
        updateCategoryOptions()
        return
    }
    // isRu is true only when the stored code equals the Russian code; a missing setting gives
    // false.
    val isRu = getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .getString("app_language", null) == AppLanguage.RUSSIAN.code
    categoryOptions = CategoryOptionParams.toUiStates(partType, isRu, optionParams)
    updateCategoryOptions()
}
