/*
 * Consumes a package option for the fragment's product. The product id and the option id are read
 * when the coroutine runs, not when it is created, and the gateway's consumePackage result is
 * returned unchanged.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.myProducts.common.MyProductOptionItem
import com.tm.rentedex.myProducts.other.consumePackage

/**
 * Applies [option] to the fragment's product through its gateway.
 */
class ItemActionCoroutine(
    private val fragment: ProductDetailFragment,
    private val option: MyProductOptionItem
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val gateway = fragment.fragmentLazy.value
        val productId = fragment.productId
        val optionId = option.option
        return gateway.consumePackage(productId, optionId)
    }
}
