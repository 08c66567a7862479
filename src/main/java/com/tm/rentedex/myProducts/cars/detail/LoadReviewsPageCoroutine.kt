package com.tm.rentedex.myProducts.cars.detail

import androidx.core.view.isVisible
import com.tm.rentedex.myProducts.MyProductsException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import retrofit2.HttpException

/**
 * One page of the cars that can take the top place of [CarChangeDialogFragment.carProduct]: the
 * body of the sheet's load job. [append] adds the page to the listed cars (a scroll to the end);
 * otherwise the page replaces them.
 */
internal suspend fun CarChangeDialogFragment.loadCarsPage(requestOffset: Int, append: Boolean) {
    try {
        val response = myProductsRepository.fetchCarDetail(
            offset = requestOffset,
            max = CarChangeDialogFragment.PAGE_SIZE,
            sourceId = carProduct.id,
            brandId = selectedBrandId,
        )

        // The car whose top place is being given away is never offered as its own replacement.
        val newItems = response.items.filter { it.id != carProduct.id }

        if (!append) {
            items.clear()
        }
        items.addAll(newItems)
        // The offset advances by the raw server count, not the filtered count. For example,
        // offset 20 with 10 returned items, one of them the current car, gives pageNumber 30
        // while only 9 items are added.
        pageNumber = requestOffset + response.items.size
        hasMorePages = response.hasMore

        // The brand chips come with the first fresh page only, so a chip tap keeps the row.
        if (!append && !chipsShown) {
            chipsShown = true
            showChips(response.brandFacelets)
        }

        val current = binding ?: return
        // The adapter gets a snapshot, so later changes to items don't alter the list it holds.
        adapter.submitList(items.toList())
        hideStatusViews()
        current.myCarChangeTopList.isVisible = items.isNotEmpty()
        if (items.isEmpty()) showEmptyState()
    } catch (e: CancellationException) {
        // Rethrown so that cancellation propagates instead of being shown as a list error.
        throw e
    } catch (e: IOException) {
        if (binding != null) showListState(isNetworkError = true, errorCode = null, appendMessage = append)
    } catch (e: MyProductsException) {
        if (binding != null) showListState(isNetworkError = false, errorCode = e.errorCode, appendMessage = append)
    } catch (e: HttpException) {
        if (binding != null) showListState(isNetworkError = false, errorCode = parseErrorCode(e), appendMessage = append)
    } catch (e: Exception) {
        if (binding != null) showListState(isNetworkError = false, errorCode = null, appendMessage = append)
    } finally {
        // Skipped when the coroutine was cancelled by a newer load, which owns the flags now.
        if (coroutineContext.isActive) {
            isLoading = false
            binding?.myCarChangeTopProgress?.isVisible = false
        }
    }
}
