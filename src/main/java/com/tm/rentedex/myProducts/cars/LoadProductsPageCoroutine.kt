/*
 * Fetches one page of up to 20 cars and applies it to the fragment's list. isCurrentRequest checks
 * the generation, so responses from superseded requests are dropped. A fresh load replaces the
 * items and an append adds to them. Each error type leads either to showEmptyOrError or to
 * loadingState.
 */
package com.tm.rentedex.myProducts.cars

import app.ui.ErrorViewUtils
import com.tm.rentedex.myProducts.MyProductsException
import com.tm.rentedex.myProducts.ProductStatus2
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun CarListFragment.loadProductsPageCoroutine(
    requestOffset: Int,
    requestArchive: Boolean,
    brandId: String?,
    generation: Int,
    append: Boolean
) {
    try {
        val result = products.fetchCars(requestOffset, 20, requestArchive, brandId)
        // A stale response returns here before it changes items or state.
        if (!isCurrentRequest(generation)) return

        if (!append) {
            items.clear()
        }
        items.addAll(result.items)
        // currentPage holds the loaded item count, for example 40 after two full pages.
        currentPage = items.size
        firstLoad = result.hasMore
        reloadPending = true

        // Only a fresh load that returns nothing sets hasError, and an append always clears it.
        hasError = !append && items.isEmpty()
        statusName = brandId

        // Only an unfiltered fresh load publishes brand facelets to the shared view model.
        if (!append && brandId == null) {
            statusViewModel.updateProducts(
                getStatus() ?: ProductStatus2.ACTIVE,
                result.brandFacelets
            )
        }

        saveProductsResult(result.limitCounts)
        updateListState()
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        if (isCurrentRequest(generation)) {
            // An IOException whose message is "Canceled" only clears the loading state and shows
            // no error.
            if (e.message == "Canceled") {
                loadingState.clearState()
            } else {
                showEmptyOrError(null, null, true, append)
            }
        }
    } catch (e: MyProductsException) {
        if (isCurrentRequest(generation)) {
            showEmptyOrError(e.message, e.errorCode, false, append)
        }
    } catch (e: HttpException) {
        if (isCurrentRequest(generation)) {
            val mappedError = ErrorViewUtils.mapException(e, requireContext())
            // If an append fails and items are already shown, the mapped error goes to
            // loadingState and the list stays. Otherwise the error view is shown.
            if (append && items.isNotEmpty() && mappedError != null) {
                loadingState.setState(true, false, mappedError)
            } else {
                showEmptyOrError(null, mappedError?.code, false, append)
            }
        }
    } catch (e: Exception) {
        if (isCurrentRequest(generation)) {
            showEmptyOrError(null, null, false, append)
        }
    } finally {
        // Only the current request ends loading, so an older request cannot hide the spinner of a
        // newer one.
        if (isCurrentRequest(generation)) {
            this@loadProductsPageCoroutine.loading = false
            binding?.myCarsProgress?.visibility = android.view.View.GONE
            binding?.myCarsRefresh?.isRefreshing = false


        }
    }
}
