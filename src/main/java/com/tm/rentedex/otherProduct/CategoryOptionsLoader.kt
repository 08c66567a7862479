/*
 * Picks the option list for a category: it takes the category tree from the cache, or fetches it
 * when nothing is cached, finds the category by id, and prefers the options of a matching
 * sub-category.
 */
package com.tm.rentedex.otherProduct

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryOptionsLoader(private val repository: CategoryRepository,
    private val subCategoryId: String?,
    private val categoryId: String?
    ) {
    suspend fun load(): List<OtherProductCategoryOption> {
        val tree = repository.loadCachedCategories(injectAllChild = false)
            ?: CategoryListFetcher(repository, false).fetch()
        // An unknown or null categoryId gives an empty list.
        val root = tree.find { it.id == categoryId } ?: return emptyList()
        // Only the first id of a comma-separated list counts; "0" means no sub-category.
        val target = subCategoryId?.split(',')?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() && it!= "0" }
            ?.let { sid -> root.children.find { it.id == sid } }

        // Example: subCategoryId "12, 15" selects child "12"; if that child has no options, the
        // category's own options are returned.
        return if (target != null && target.options.isNotEmpty()) target.options else root.options
    }
}
