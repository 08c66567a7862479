package com.tm.rentedex.otherProduct.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records a "MSG" contact for the product on the IO dispatcher.
 */
internal suspend fun OtherProductDetailFragment.submitDigits(product: OtherProductDetail, digits: String) {
    // The dependencies and the listing id are read on the calling thread, so the IO block touches
    // neither the fragment nor the product.
    val dependencies = dependencies
    val listingId = product.id
    withContext(Dispatchers.IO) {
        dependencies.recordContactStat(
            digits,
            listingId,
            "MSG"
        )
    }
}
