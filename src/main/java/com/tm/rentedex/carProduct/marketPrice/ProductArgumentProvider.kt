/*
 * Supplies activity values lazily: kind 0 gives the intent's id extra, or an empty string when it
 * is absent, and any other kind builds the market price ViewModel factory.
 */
package com.tm.rentedex.carProduct.marketPrice

internal class ProductArgumentProvider(
    private val activity: MarketPriceActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        KIND_ACTIVITY -> with(activity) {
            intent.getStringExtra(MarketPriceActivity.DEFAULT_FLAG).orEmpty()
        }
        else -> with(activity) {
            MarketPriceViewModelFactory(application, productId, 0)
        }
    }

    companion object {
        private const val KIND_ACTIVITY: Int = 0
    }
}
