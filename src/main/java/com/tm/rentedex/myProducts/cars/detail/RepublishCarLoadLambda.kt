/*
 * Sends the fixed car-republish path request for the order id, with the final flag false where the
 * path-key loader passes true.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.myProducts.common.ProductAction

class RepublishCarLoadLambda(private val fragment: PaymentFragment) : suspend () -> ProductAction {
    override suspend fun invoke(): ProductAction {
        val productConfig = fragment.fragmentExtra as CarChangeRepository
        return sendProductRequest(productConfig, "path.car_republish", fragment.getOrderId(), false)
    }
}
