package com.tm.rentedex.otherProduct

import com.tm.rentedex.search.Page
import com.tm.rentedex.search.ResultPages
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

class PageLoadCoroutine(
    private val viewModel: ProductViewModel,
    private val offset: Int,
    private val reset: Boolean,
) {
    suspend fun run(scope: CoroutineScope) {
        // The running job is stored so results and errors are dropped once it is no longer active.
        viewModel.searchJob = scope.coroutineContext[Job]
        try {
            val selection = viewModel.citySelection
            // A city that cannot be resolved resets the selection.
            val city = viewModel.cityHelper.cityName(selection.cityId) ?: run {
                selection.reset()
                null
            }
            val page = viewModel.repository.loadProducts(
                viewModel.queryText,
                null,
                viewModel.categoryId,
                viewModel.subCategoryId,
                viewModel.brand,
                city,
                viewModel.sellerId,
                null,
                viewModel.sortKey,
                viewModel.region,
                viewModel.minPrice,
                viewModel.maxPrice,
                viewModel.minValue,
                viewModel.maxValue,
                offset,
                viewModel.lastTitle,
                viewModel.isPriced,
                viewModel.inStock,
                viewModel.selectedOptions,
                viewModel.categories,
                viewModel.selectedCategory,
            )
            // A load whose job has become inactive leaves the state untouched.
            if (!ErrorViewUtils.isJobActive(viewModel.searchJob)) return
            // The latest loadTime is kept for the next request and is replaced only when it is not
            // null.
            page.loadTime?.let { viewModel.lastTitle = it }
            viewModel.isLoaded = true
            viewModel.uiState.update { state ->
                val items = if (reset) page.items else state.items + page.items
                val hasMore = page.hasMore
                val key = page.pageInfo.key
                // A reset starts the page list with a single page at item 0. An append records the
                // new page at the current item count, e.g. 20 shown items give a page starting at
                // 20.
                val pages = if (reset) {
                    ResultPages(listOf(Page(0, key)))
                } else {
                    state.pages.append(state.items.size, key)
                }
                state.copy(
                    items = items,
                    isRefreshing = false,
                    isLoadingMore = false,
                    hasMore = hasMore,
                    loadError = null,
                    pageError = null,
                    pages = pages,
                    mask = viewModel.queryText,
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not reported as a load error.
            throw e
        } catch (e: Exception) {
            handleFailure(e)
        }
    }

    private suspend fun handleFailure(
        e: Exception,
    ) {
        if (!ErrorViewUtils.isJobActive(viewModel.searchJob)) return
        val error = ErrorViewUtils.toListLoadError(e, viewModel.appContext())
        // A null error means there is nothing to show, so only the loading flags are cleared.
        if (error == null) {
            viewModel.uiState.update { it.copy(isRefreshing = false, isLoadingMore = false, pageError = null) }
            return
        }
        // Emptiness is read before the update below.
        val empty = viewModel.uiState.value.items.isEmpty()
        // A page error is shown only when appending to a non-empty list.
        val showError = !reset && !empty
        viewModel.uiState.update {
            it.copy(
                isRefreshing = false,
                isLoadingMore = false,
                loadError = if (empty) error else it.loadError,
                pageError = if (showError) error else null,
            )
        }
        // A failed refresh over existing items keeps the list and any earlier loadError, and
        // reports this error once through events.
        if (!empty && reset) viewModel.events.trySend(error)
    }
}
