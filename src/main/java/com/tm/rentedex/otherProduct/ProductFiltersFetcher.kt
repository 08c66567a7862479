/*
 * Wraps the repository's filter fetch as a suspend function value that the view model can call
 * with its scope.
 */
package com.tm.rentedex.otherProduct

import kotlinx.coroutines.CoroutineScope

/** The block that fetches the filter list of other products for the list's view model. */
class ProductFiltersFetcher(
    private val repository: ProductFilterRepository,
) : suspend (CoroutineScope) -> List<OtherProductFilterItem> {
    override suspend fun invoke(scope: CoroutineScope): List<OtherProductFilterItem> = repository.fetchFilters()
}
