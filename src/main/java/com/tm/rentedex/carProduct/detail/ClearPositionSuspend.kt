/*
 * Suspending callable that records a CALL contact for one product and phone digits through the
 * fragment's analytics object.
 */
package com.tm.rentedex.carProduct.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearPositionSuspend(
    private val fragment: CarProductDetailFragment,
    private val product: CarProductDetail,
    private val digits: String,
) {
    suspend operator fun invoke() {
        with(fragment) {
            val stats = analytics
            // The analytics reference is read on the caller's thread, and only the recording call
            // moves to the IO dispatcher.
            withContext(Dispatchers.IO) {
                stats.recordContact(digits, product.id, "CALL")
            }
        }
    }
}
