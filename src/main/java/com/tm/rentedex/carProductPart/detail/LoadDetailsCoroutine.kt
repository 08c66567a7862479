/*
 * Loads the part detail for the view model's partId and publishes it into mutableState, with
 * loading and error flags around the work. The fetch runs on the IO dispatcher. Its product then
 * passes through resolveContacts, and a banner is fetched for the PARTDETAILS position. One final
 * update then sets the product, the banner and a cleared error together. Any exception other than
 * cancellation is logged to analytics and turns into a null product plus a loadError.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.utils.AppAnalytics
import app.ui.ErrorViewUtils.toListLoadError as uiErrorOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Detay yaşam döngüsü (Lifecycle):
 *  1) Ürün detayı çekilir (partId'ye göre)
 *  2) Ürün bilgileri zenginleştirilir
 *  3) Detay bannerı yüklenir
 *  4) State güncellenir → UI render olur
 *  5) Hata olursa → loglanır ve loadError state'ine yazılır
 */
suspend fun CarProductPartDetailViewModel.loadDetailsCoroutine() {
        // partId is read once, so the fetch and the error log both use the same value.
        val currentPartId = partId
        try {
            // Clearing loadError on entry lets a retry show loading instead of the old error. The
            // product is kept until the load ends.
            mutableState.update { current ->
                current.copy(
                    isLoading = true,
                    loadError = null,
                )
            }
            val product = withContext(Dispatchers.IO) {
                // ProductFetchJob is built with the id and errorMapper and invoked at once, and
                // its result is the raw product.
                ProductFetchJob(currentPartId, errorMapper)()
            }
            val finalProduct = resolveContacts(product)
            val banner = adLoader.fetchPosition("PARTDETAILS")
            mutableState.update { current ->
                current.copy(
                    isLoading = false,
                    product = finalProduct,
                    loadError = null,
                    detailBanner = banner,
                )
            }
        } catch (cause: Exception) {
            // Cancellation is rethrown so the coroutine ends as cancelled rather than writing a
            // load error.
            if (cause is CancellationException) throw cause
            AppAnalytics.logLoadError(
                getApplication(),
                "CAR_PART",
                currentPartId,
                cause,
            )
            // A failure drops any product shown before, so product is null whenever loadError is
            // set. The banner is left as it was.
            mutableState.update { current ->
                current.copy(
                    isLoading = false,
                    product = null,
                    loadError = uiErrorOf(cause, getApplication()),
                )
            }
        }
    }
