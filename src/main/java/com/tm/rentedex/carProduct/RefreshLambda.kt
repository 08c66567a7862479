/*
 * Loads one page of cars for CarFilterViewModel and folds the result or failure into its uiState.
 * A reset replaces the list; otherwise the page is appended and its start recorded. Failures are
 * routed by whether items are already shown.
 */
package com.tm.rentedex.carProduct

import android.app.Application
import app.ui.ErrorViewUtils
import com.tm.rentedex.search.Page
import com.tm.rentedex.search.ResultPages
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update

class RefreshLambda(
    private val viewModel: CarFilterViewModel,
    private val offset: Int,
    private val reset: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Stored before the fetch; the checks after it pass this same job to
        // ErrorViewUtils.isMainDispatcher and drop the outcome when it returns false.
        viewModel.loadJob = scope.coroutineContext[Job]
        try {
            val params = fetchCarList(
                repo = viewModel.repository,
                mask = viewModel.sessionId,
                filterId = viewModel.category,
                brandId = viewModel.region,
                cityId = null,
                offset = offset,
                bodyTypes = viewModel.searchId,
                sortParams = viewModel.sortType.queryParams(),
                loadTime = viewModel.pageToken,
                filterParams = viewModel.selectedFilters.mapValues { it.value.toString() },
                lastItemDate = null,
                max = PAGE_SIZE,
                searchParams = emptyMap(),
            )
            if (!ErrorViewUtils.isMainDispatcher(viewModel.loadJob)) return
            // A null loadTime keeps the previous token.
            viewModel.pageToken = params.loadTime ?: viewModel.pageToken
            viewModel.initialLoadDone = true
            viewModel.uiState.update { value ->
                val items = value.items
                CarProductListUiState(
                    items = if (reset) params.items else items + params.items,
                    isRefreshing = false,
                    isLoadingMore = false,
                    hasMore = params.hasMore,
                    loadError = null,
                    pageError = null,
                    pages = if (!reset) value.pages.addPage(items.size, params.meta.label) else ResultPages(listOf(Page(0, params.meta.label))),
                    mask = viewModel.sessionId,
                    sortType = value.sortType,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the coroutine stops it instead of being reported as a load
            // error.
            throw e
        } catch (e: Exception) {
            if (!ErrorViewUtils.isMainDispatcher(viewModel.loadJob)) return
            val mapException = ErrorViewUtils.mapException(e, viewModel.getApplication<Application>())
            // An exception that maps to null only clears the spinners and pageError; loadError
            // stays as it was.
            if (mapException == null) {
                viewModel.uiState.update { value -> CarProductListUiState(value.items, false, false, value.hasMore, value.loadError, null, value.pages, value.mask, value.sortType) }
                return
            }
            // Read before the update: an empty list shows the error as loadError, a non-empty one
            // as pageError unless this was a reset.
            val isEmpty = viewModel.uiState.value.items.isEmpty()
            viewModel.uiState.update { value ->
                CarProductListUiState(
                    items = value.items,
                    isRefreshing = false,
                    isLoadingMore = false,
                    hasMore = value.hasMore,
                    loadError = if (isEmpty) mapException else value.loadError,
                    pageError = if (reset || isEmpty) null else mapException,
                    pages = value.pages,
                    mask = value.mask,
                    sortType = value.sortType,
                )
            }
            // A failed reset over existing items keeps them on screen and reports the error
            // through pendingEvents instead.
            if (!isEmpty && reset) viewModel.pendingEvents.tryEmit(mapException)
        }
    }
}

/** Cars asked for per page of the list. */
private const val PAGE_SIZE = 20
