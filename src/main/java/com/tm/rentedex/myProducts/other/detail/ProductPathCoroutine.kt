/*
 * Reads the fragment's current product id when run, passes it with pathKey to the gateway's
 * queryProductPathBool, and returns that result typed only as Any?.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.myProducts.other.queryProductPathBool

/**
 * Queries [pathKey] for the fragment's product through its gateway.
 */
class ProductPathCoroutine(
    private val fragment: ProductDetailFragment,
    private val pathKey: String
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val gateway = fragment.fragmentLazy.value
        val key = pathKey
        val productId = fragment.productId
        return gateway.queryProductPathBool(key, productId)
    }
}
