/*
 * Returns a suspend action that sends the republish path key and the product id through
 * sendProductRequest.
 */
package com.tm.rentedex.myProducts.cars

import com.tm.rentedex.myProducts.common.ProductAction

fun CarOptionsDialogFragment.republishCarBlock(): suspend () -> ProductAction = {
    com.tm.rentedex.myProducts.cars.detail.sendProductRequest(viewModel, "path.car_republish", productId, false)

}
