/*
 * Loads the product detail into the view model's shared state flow. It first marks the state as
 * loading, then fetches the product on the IO dispatcher, adds the saved phones and the detail
 * banner, and finally writes either the product or a load error.
 */
package com.tm.rentedex.otherProduct.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.utils.AppAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

internal class LoadDetailsJob(
    private val viewModel: OtherProductDetailViewModel,
) {
    suspend fun run() {
        // Clearing loadError here means a retry hides the old error while the load runs.
        viewModel.state.update { it.copy(isLoading = true, loadError = null) }
        try {
            val product = withContext(Dispatchers.IO) {
                OtherProductFetcher(viewModel.locale, viewModel.cacheRepository).fetch()
            }
            // Failures in these two calls also reach the catch, so the fetched product is dropped.
            val productWithPhones = viewModel.applySavedPhones(product)
            val banner = viewModel.adManager.fetchPosition("OTHERDETAILS")
            viewModel.state.update { it.copy(isLoading = false, product = productWithPhones, loadError = null, detailBanner = banner) }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled load is never logged or shown as a load
            // error.
            if (e is CancellationException) throw e
            AppAnalytics.logLoadError(viewModel.appContext(), "OTHER_PRODUCT", viewModel.locale, e)
            viewModel.state.update {
                it.copy(
                    isLoading = false,
                    product = null,
                    loadError = ErrorViewUtils.toListLoadError(e, viewModel.appContext())
                )
            }
        }
    }
}
