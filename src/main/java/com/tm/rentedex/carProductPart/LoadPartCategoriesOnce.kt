/*
 * Stores freshly loaded categories and marks the first load done; a null result leaves the state
 * untouched.
 */
package com.tm.rentedex.carProductPart

import kotlinx.coroutines.flow.update

suspend fun PartCategoryViewModel.loadPartCategoriesOnce() {
    val items = repository.loadCategories(injectAllChild = true) ?: return
    uiState.update { it.copy(items = items, hasLoadedOnce = true) }
}
