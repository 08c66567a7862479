/*
 * Lazily supplies a value chosen by action id. Id 0 gives the trimmed "id" intent extra, or an
 * empty string when it is absent. Any other id gives a MarketPriceViewModelFactory for the
 * activity's product.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory

class DetailLazyInitializer(private val activity: MyOtherProductDetailActivity, private val actionId: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (actionId) {
            0 -> activity.intent.getStringExtra("id")?.trim().orEmpty()
            else -> MarketPriceViewModelFactory(activity.application, activity.productId, 2)
        }
    }

}
