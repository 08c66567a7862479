package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.MyProductOptionItem

class LoadItemLambda(
    private val fragment: PaymentFragment,
    private val item: MyProductOptionItem
) : suspend () -> ProductAction {
    override suspend fun invoke(): ProductAction {
        // Throws ClassCastException unless startArgs holds a CarChangeRepository; the option
        // comes from the item.
        val productConfig = fragment.fragmentExtra as CarChangeRepository
        return productConfig.consumeCarPackageRequest(fragment.getOrderId(), item.option)
    }
}
