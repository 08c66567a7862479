/*
 * Loads one page of products with the view model's current filters and merges it into uiState,
 * either replacing the list on reset or appending to it. The coroutine's own Job is stored as
 * searchJob first. Results and errors are dropped once that job is no longer active, so a
 * superseded load cannot overwrite newer state. lastTitle serves as the paging cursor: it is sent
 * only when not resetting, and each page's loadTime replaces it.
 */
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
        viewModel.searchJob = scope.coroutineContext[Job]
        try {
            val page = LoadOtherProductsCoroutine(
                viewModel.repository,
                viewModel.searchQuery,
                null,
                viewModel.filterId,
                viewModel.categoryId,
                viewModel.subCategoryId,
                viewModel.cityId,
                viewModel.subCityIds,
                null,
                viewModel.businessAd,
                viewModel.sort,
                viewModel.order,
                viewModel.priceStart,
                viewModel.priceEnd,
                viewModel.publishedDateRange,
                offset,
                if (reset) null else viewModel.lastTitle,
                viewModel.includePhoto,
                viewModel.includeNewProducts,
                viewModel.optionParams,
                viewModel.extraParams,
                viewModel.items,
            ).invoke()
            if (!ErrorViewUtils.isJobActive(viewModel.searchJob)) return
            page.loadTime?.let { viewModel.lastTitle = it }
            viewModel.isLoaded = true
            viewModel.uiState.update { state ->
                val items = if (reset) page.products else state.items + page.products
                val hasMore = page.finishedLoad
                val key = page.listMeta.label
                // A reset restarts the page bookkeeping at index 0. An append records the new page
                // as starting at the old list size; for example, 20 existing items give
                // addPage(20, key).
                val pages = if (reset) {
                    ResultPages(listOf(Page(0, key)))
                } else {
                    state.pages.addPage(state.items.size, key)
                }
                state.copy(
                    items = items,
                    isRefreshing = false,
                    isLoadingMore = false,
                    hasMore = hasMore,
                    loadError = null,
                    pageError = null,
                    pages = pages,
                    mask = viewModel.searchQuery,
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it ends the coroutine instead of being shown as a load
            // error.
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
        // When no displayable error is derived, only the loading flags and the page error are
        // cleared.
        if (error == null) {
            viewModel.uiState.update { it.copy(isRefreshing = false, isLoadingMore = false, pageError = null) }
            return
        }
        // Cases: an empty list sets loadError for the whole screen. A non-empty append sets
        // pageError. A non-empty reset keeps the list and its loadError, and sends the error as a
        // one-off event instead.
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
        if (!empty && reset) viewModel.events.trySend(error)
    }
}
