package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory

// kind 0 yields the product id from the intent, any other kind the view model factory
internal class ProductIdProvider(
    private val activity: MyPartProductDetailActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // A missing id becomes an empty string, never null, and whitespace is trimmed.
            0 -> activity.intent.getStringExtra("id")?.trim().orEmpty()
            else -> MarketPriceViewModelFactory(activity.application, activity.productId, 3)
        }
    }
}
