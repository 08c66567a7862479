/*
 * Loads type options for a captured category and type off the main thread. If the fragment still
 * wants them, it turns them into option UI states, rebinds the option views and refreshes the
 * results.
 */
package com.tm.rentedex.carProductPart.search

import com.tm.rentedex.otherProduct.search.CategoryOptionParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage

class LoadPartsContinuation(
    private val owner: PartSearchFragment,
    private val trimmedCategoryId: String?,
    private val typeId: String?,
    private val requestId: Int,
    private val optionParams: Map<String, String>
) {

    suspend fun invoke() {
        val repository = owner.categoryPicker.value
        val result = withContext(Dispatchers.IO) {
            repository.loadTypeOptions(typeId, trimmedCategoryId)
        }
        // Drop results of outdated requests.
        if (!(owner.isAdded) || !(requestId == owner.requestCounter)) {
            return
        }
        // Even a current request is dropped if keyword or partNumber no longer equal the values
        // captured when it started.
        if (trimmedCategoryId != owner.keyword || typeId != owner.partNumber) {
            return
        }
        // Labels count as Russian only when the saved app_language equals
        // AppLanguage.RUSSIAN.code. A missing setting reads as null, so it counts as not Russian.
        val prefs = owner.requireContext().getSharedPreferences("app_settings", 0)
        val language = prefs.getString("app_language", null)
        val isRussian = language == AppLanguage.RUSSIAN.code
        owner.partOptions = CategoryOptionParams.toUiStates(result, isRussian, optionParams)
        // Binding and refreshing run only after partOptions has been replaced.
        owner.bindOptions()
        owner.refreshResults()
    }
}
