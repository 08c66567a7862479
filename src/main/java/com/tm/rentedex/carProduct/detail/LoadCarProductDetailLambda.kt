/*
 * Loads the car product detail and the detail banner into the UI state. It first flags loading and
 * clears any old error. It then fetches the product on the IO dispatcher, runs it through
 * withSavedPhones and fetches the banner for the CARDETAILS position, publishing both in one
 * update. Any other failure is logged and becomes a load error with the product cleared, while
 * cancellation propagates.
 */
package com.tm.rentedex.carProduct.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.utils.AppAnalytics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun CarProductDetailViewModel.loadCarProductDetailLambda() {
        // Clearing loadError here lets a retry hide the previous error while the new load runs.
        _uiState.update {
            it.copy(
                isLoading = true,
                loadError = null
            )
        }

        try {
            val delegatedProduct = withContext(Dispatchers.IO) {
                settingsRepository.fetchCarProductDetail(productId)
            }
            val product = withSavedPhones(delegatedProduct)
            // If this call throws, the product already fetched is discarded and the whole load is
            // reported as failed.
            val detailBanner = adManager.fetchPosition("CARDETAILS")
            _uiState.update {
                it.copy(
                    isLoading = false,
                    product = product,
                    detailBanner = detailBanner,
                    loadError = null
                )
            }
        } catch (error: Exception) {
            // Coroutine cancellation is rethrown, so the coroutine stops instead of logging it and
            // showing an error.
            if (error is CancellationException) throw error
            AppAnalytics.logLoadError(
                getAppContext(),
                "CAR_PRODUCT",
                productId,
                error
            )
            // isLoading is reset here just as on success.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    product = null,
                    loadError = ErrorViewUtils.toListLoadError(
                        error,
                        getAppContext()
                    )
                )
            }
        }
    }
