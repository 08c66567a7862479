/*
 * In the activity's lifecycle scope, fetches the product's edit draft on IO, applies it to the
 * form and ends the loading state. Failures other than cancellation show the error state instead.
 */
package com.tm.rentedex.myProducts.cars.form

import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun CarProductFormActivity.ProductFormLoadJob() {
    lifecycleScope.launch {
        try {
            val draft = withContext(Dispatchers.IO) {
                productRepository.fetchProductEditDraft(productId)
            }
            // The activity may have closed while fetching, so the draft is dropped.
            if (isFinishing || isDestroyed) return@launch
            applyProductDetails(draft)
            setLoadingState(isLoading = false, hasError = false)
        } catch (e: CancellationException) {
            // Cancellation ends the load without touching the UI.
        } catch (e: Exception) {
            // The error state is shown only while the activity is still alive.
            if (isFinishing || isDestroyed) return@launch
            setLoadingState(isLoading = false, hasError = true)
        }
    }
}
