/*
 * Fetches one page of other products and merges it only if the request is still the newest and its
 * tab is still shown. A successful page updates paging, facets, header and a per-status snapshot,
 * then re-renders; failures are routed by exception type to an error view.
 */
package com.tm.rentedex.myProducts.other

import com.tm.rentedex.myProducts.AnalyticsEvent
import com.tm.rentedex.myProducts.MyProductsException
import com.tm.rentedex.myProducts.ProductStatus2
import retrofit2.HttpException
import app.ui.ErrorViewUtils
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun OtherProductsFragment.loadPage(
    requestOffset: Int,
    requestArchive: Boolean,
    requestCategoryId: String?,
    requestMask: String?,
    generation: Int,
    requestStatus: ProductStatus2,
    append: Boolean,
) {
    try {
        val response = sharedViewModel.fetchOtherProducts(requestOffset, requestArchive, requestCategoryId, requestMask)

        // A newer request has been started meanwhile; its result wins
        if (generation != requestId) return

        // Results for a tab the user has left are dropped without being cached.
        if (requestStatus != currentTab) {
            return
        }

        // A fresh load replaces the list; append adds the page after the existing items.
        if (!append) items.clear()
        items += response.items
        // Facets come only from an unfiltered first page, so a category filter never narrows the
        // stored facet list.
        if (!append && requestCategoryId == null && response.facelets.isNotEmpty()) {
            productsByTab[requestStatus] = response.facelets
            if (requestStatus == currentTab) refreshArchiveSection()
        }
        // The next offset is the item count; two pages of 10 give offset 20.
        currentPage = items.size
        hasMore = response.hasMore
        // An empty result is flagged only on a fresh load, never on append.
        showingError = !append && items.isEmpty()
        if (!append) {

            header = response.limitCounts
        }
        restoredState = null
        if (requestStatus == ProductStatus2.ACTIVE) viewModel.logListEvent(AnalyticsEvent.OTHER, items.size)
        if (!append) showHeader(header)
        // Scroll position is captured only when appending; a fresh load stores null.
        states[requestStatus] = StatusListSnapshot(
            items.toList(),
            currentPage,
            hasMore,
            showingError,
            header,
            if (append) binding.rvProducts.layoutManager?.m0() else null,
        )
        renderProducts(null)
    } catch (e: CancellationException) {
        // Rethrown so that the broad Exception handler below does not swallow coroutine
        // cancellation.
        throw e
    } catch (e: IOException) {
        if (generation == requestId && _binding != null) {
            // A call cancelled with the message "Canceled" only resets loading, without an error
            // view.
            if (e.message == "Canceled") {
                loadingState.reset()
            } else {
                showEmptyState(
                    toolbarTitle = null,
                    message = null,
                    showSnackbar = true,
                    isAppending = append
                )
            }
        }
    } catch (e: MyProductsException) {
        if (generation == requestId && _binding != null) {
            updateEmptyView(e.errorCode, append, e.message)
        }
    } catch (e: HttpException) {
        if (generation == requestId && _binding != null) {
            val errInfo = ErrorViewUtils.mapException(e, V())
            // A failed later page keeps the loaded items and shows a snackbar.
            if (append && items.isNotEmpty() && errInfo != null) {
                loadingState.showError(withSnackbar = true, isForced = false, info = errInfo)
            } else {
                showEmptyState(
                    toolbarTitle = errInfo?.code,
                    message = null,
                    showSnackbar = false,
                    isAppending = append
                )
            }
        }
    } catch (e: Exception) {
        if (generation == requestId && _binding != null) {
            showEmptyState(
                toolbarTitle = null,
                message = null,
                showSnackbar = false,
                isAppending = append
            )
        }
    } finally {
        // Only the current request may hide the loading UI, and only while the view exists.
        if (generation == requestId && _binding != null) {
            startShimmer()
            binding.loadingShimmerView.setVisibility(8)
            binding.swipeRefresh.setRefreshing(false)
        }
    }
}
