/*
 * Loads a product action by sending the request for the given path key with the fragment's order
 * id, passing true as the final flag.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.myProducts.common.ProductAction

class LoadByPathKeyLambda(
    private val fragment: PaymentFragment,
    private val pathKey: String
) : suspend () -> ProductAction {
    override suspend fun invoke(): ProductAction {
        // Throws ClassCastException unless startArgs holds a CarChangeRepository.
        val productConfig = fragment.fragmentExtra as CarChangeRepository
        return sendProductRequest(productConfig, pathKey, fragment.getOrderId(), true)
    }
}
