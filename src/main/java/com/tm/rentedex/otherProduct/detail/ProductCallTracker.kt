package com.tm.rentedex.otherProduct.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records a "CALL" contact for the product with the given phone digits on the IO dispatcher.
 */
class ProductCallTracker(
    private val owner: OtherProductDetailFragment,
) {

    suspend operator fun invoke(product: OtherProductDetail, digits: String) {
        // The helper is read on the caller's thread, and only mapPhoneData runs on IO.
        val tracker = owner.dependencies
        withContext(Dispatchers.IO) {
            tracker.recordContactStat(digits, product.id, "CALL")
        }
    }
}
