/*
 * Returns cached categories if there are any, otherwise freshly fetched ones, and an empty list
 * when the fetch also yields null.
 */
package com.tm.rentedex.otherProduct

class CategoryListFetcher(
    private val repository: CategoryRepository,
    private val injectAllChild: Boolean,
) {
    suspend fun fetch(): List<OtherProductCategoryItem> {
        repository.loadCachedCategories(injectAllChild)?.let { return it }
        return repository.fetchCategories(injectAllChild) ?: emptyList()
    }
}
