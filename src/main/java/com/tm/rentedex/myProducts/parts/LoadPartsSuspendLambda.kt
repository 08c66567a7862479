/*
 * Loads one page of parts for a status and merges it into the fragment's list, per-status
 * snapshots and filter header. After the fetch, the generation and status of the request are
 * compared with requestId and currentStatus, so replies from superseded requests are dropped. The
 * error handlers and the finally block repeat the generation check and also need a live binding
 * before touching views. With append false the page replaces the list, and with append true it is
 * added after the current items.
 */
package com.tm.rentedex.myProducts.parts

import android.view.View
import com.tm.rentedex.myProducts.AnalyticsEvent
import com.tm.rentedex.myProducts.MyProductsException
import com.tm.rentedex.myProducts.ProductStatus2
import app.ui.ErrorViewUtils
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal suspend fun MyPartsFragment.loadPartsSuspend(
    requestOffset: Int,
    requestArchive: Boolean,
    requestCategoryId: String?,
    requestMask: String?,
    generation: Int,
    requestStatus: ProductStatus2,
    append: Boolean
) {
    try {
        val page = sharedViewModel.fetchParts(requestOffset, MyPartsFragment.PAGE_SIZE, requestArchive, requestCategoryId, requestMask)

        // A newer load or a status switch during the fetch makes this result stale, so nothing is
        // applied.
        if (generation != requestId || requestStatus != currentStatus) {
            return
        }

        if (!append) products.clear()
        products.addAll(page.items)
        // Первая страница без фильтра по категории запоминается для статуса.
        if (!append && requestCategoryId == null && page.categoryFacelets.isNotEmpty()) {
            itemsByStatus[requestStatus] = page.categoryFacelets
            if (requestStatus == currentStatus) updateFilterHeaderNow()
        }
        // The next offset is the number of loaded items. For example, two pages of 20 give an
        // offset of 40.
        pageOffset = products.size
        hasMore = page.hasMore
        // The empty state is flagged only for a first page that came back with no items.
        emptyStateShown = !append && products.isEmpty()
        if (!append) selectedProduct = page.limitCounts
        markRestorable()

        if (requestStatus == ProductStatus2.ACTIVE) {
            myProductsViewModel.value.updateCount(AnalyticsEvent.PARTS, products.size)
        }

        if (!append) bindSelectedProductNow(selectedProduct)

        // Scroll position is captured only when appending, and a replaced list stores null.
        val scrollState = if (append) binding!!.myProductsRecycler.layoutManager?.onSaveInstanceState() else null
        savedStates[requestStatus] = StatusListSnapshot(
            items = products.toList(),
            offset = pageOffset,
            hasMore = hasMore,
            emptyFromServer = emptyStateShown,
            limitCounts = selectedProduct,
            scroll = scrollState,
        )

        submitProducts(null)
    } catch (error: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error view.
        throw error
    } catch (error: IOException) {
        if (generation == requestId && bindingOrNull != null) {
            // An IOException whose message is "Canceled" only resets the page loader. Any other
            // I/O failure shows the network error view.
            if (error.message == "Canceled")
                pageLoader.clearState()
            else
                updateEmptyView(null, null, true, append)
        }
    } catch (error: MyProductsException) {
        if (generation == requestId && bindingOrNull != null) {
            refreshEmptyView(error.errorCode, append, error.message)
        }
    } catch (error: HttpException) {
        if (generation == requestId && bindingOrNull != null) {
            val errorInfo = ErrorViewUtils.mapException(error, requireContext())
            // The error goes to the page loader only when appending to a non-empty list with
            // mapped error info. Otherwise the empty view shows the error code.
            if (append && products.isNotEmpty() && errorInfo != null)
                pageLoader.setState(true, false, errorInfo)
            else
                updateEmptyView(errorInfo?.code, null, false, append)
        }
    } catch (error: Exception) {
        if (generation == requestId && bindingOrNull != null) {
            updateEmptyView(null, null, false, append)
        }
    } finally {
        // Only the current request clears the indicators, so a stale request that finishes late
        // cannot hide the spinner of a newer load.
        if (generation == requestId && bindingOrNull != null) {
            clearLoading()
            binding!!.myProductsLoading.visibility = View.GONE
            binding!!.myProductsSwipeRefresh.isRefreshing = false
        }
    }
}
