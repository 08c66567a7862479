/*
 * Loads one page of parts from the current part's category into the fragment's list and updates
 * the screen to match. The current part is left out of each page, which either replaces the list
 * or is added to its end. The fragment's paging fields (page, firstLoad, loadingMore) are set from
 * the response. Failures are sorted by exception type into showListState. The finally block clears
 * the loading indicator once the request ends.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.view.View
import com.tm.rentedex.myProducts.MyProductsException
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import retrofit2.HttpException

internal suspend fun PartDetailFragment2.loadPartsCoroutine(
    scope: CoroutineScope,
    requestOffset: Int,
    append: Boolean
) {
    try {
        val response = getMyProductsViewModel().fetchPartsByCategory(
            page = requestOffset,
            categoryId = carPartViewModel.value.id,
            searchKey = searchKey
        )
        // The part shown on this screen is left out of the list.
        val pageItems = response.items
            .filterNot { it.id == carPartViewModel.value.id }
            .map { it.copy() }
        if (!append) {
            items.clear()
        }
        items.addAll(pageItems)
        // The offset moves by the raw response size, so it counts the filtered-out part too:
        // offset 20 with 10 returned items, one of them the current part, adds 9 items and sets
        // page to 30.
        page = requestOffset + response.items.size
        firstLoad = response.hasMore
        // Chips are refreshed only on the first non-append load; setting loadingMore here keeps
        // later refreshes from rebuilding them.
        if (!append && !loadingMore) {
            loadingMore = true
            updateChips(response.facelets)
        }
        // A fresh list is handed to the adapter, so later changes to items do not alter the list
        // it holds.
        adapter.submitList(items.toList())
        hideStatusViews()
        binding!!.mediaBinding.visibility = if (items.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (items.isEmpty()) showEmptyState()
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so the generic Exception handler below does not turn it into an
        // error state.
        throw cancellation
    } catch (error: IOException) {
        showListState(
            networkError = true,
            errorCode = null,
            append = append
        )
    } catch (error: MyProductsException) {
        showListState(
            networkError = false,
            errorCode = error.errorCode,
            append = append
        )
    } catch (error: HttpException) {
        showListState(
            networkError = false,
            errorCode = extractErrorCode(error),
            append = append
        )
    } catch (error: Exception) {
        showListState(
            networkError = false,
            errorCode = null,
            append = append
        )
    } finally {
        val currentBinding = binding
        // UI reset is skipped when the scope was cancelled or the view binding is already gone.
        if (scope.isActive && currentBinding != null) {
            loading = false
            currentBinding.progressBar.visibility = View.GONE
        }
    }
}
