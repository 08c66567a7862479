/*
 * Loads the options for a category and subcategory off the main thread, then turns them into UI
 * states for the shared view model. The saved app language decides whether the Russian or
 * non-Russian form is built, and the given option parameters are passed in with them.
 */
package com.tm.rentedex.otherProduct.search

import android.content.Context
import com.tm.rentedex.otherProduct.CategoryOptionsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage

class LoadResultsSuspend(
    private val fragment: OtherProductSearchFragment,
    private val trimmedCategoryId: String,
    private val subCategoryId: String,
    private val optionParams: Map<String, String>,
) {
    suspend operator fun invoke() {
        val repository = fragment.productsAdapter.value
        val options =
            withContext(Dispatchers.IO) {
                CategoryOptionsLoader(
                    repository,
                    subCategoryId,
                    trimmedCategoryId
                ).load()
            }
        // When there are no options, the selection is cleared and the method returns before
        // preferences are read.
        if (options.isEmpty()) {
            fragment.viewModel.setSelectedOptions(emptyList())
            return
        }
        val language = AppLanguage.fromCode(
            fragment.requireContext()
                .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
        )
        val isRussian = language == AppLanguage.RUSSIAN
        val filteredOptions = CategoryOptionParams.toUiStates(options, isRussian, optionParams)
        fragment.viewModel.setSelectedOptions(filteredOptions)
    }
}
