/*
 * Loads the product on the IO dispatcher and fills the form, then turns the loading state off. Any
 * other failure turns loading off with the error flag set instead.
 */
package com.tm.rentedex.myProducts.parts.form

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun PartProductFormActivity.loadDataJob() {
    try {
        val reader = productRepository.value
        val productId = productId
        val result = withContext(Dispatchers.IO, PartProductLoadCoroutine(productId, reader))
        // The activity may be finishing or destroyed by the time the load returns, so no views are
        // touched then.
        if (isFinishing || isDestroyed) return
        applyLoadedProduct(result)
        setLoadingState(false, false)
    } catch (e: CancellationException) {
        // cancellation leaves the form as it is
    } catch (e: Exception) {
        if (isFinishing || isDestroyed) return
        setLoadingState(false, true)
    }
}
