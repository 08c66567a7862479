/*
 * Supplies a value on demand, so callers must cast it: choice 0 gives the trimmed "id" intent
 * extra, or "" when it is absent, and any other choice builds a MarketPriceViewModelFactory for
 * activity.productId.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory

class DetailValueProvider(
    private val activity: MyCarProductDetailActivity,
    private val choice: Int
) : () -> Any {

    override fun invoke(): Any = when (choice) {
        0 -> activity.intent.getStringExtra("id")?.trim().orEmpty()
        else -> MarketPriceViewModelFactory(
            activity.application,
            activity.productId,
            1
        )

    }
}
