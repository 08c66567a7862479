/*
 * Returns a suspend action that passes the product id to loadProductDetail, with a business or
 * premium restore path key chosen by account type.
 */
package com.tm.rentedex.myProducts.cars

import com.tm.rentedex.myProducts.cars.detail.loadProductDetail
import com.tm.rentedex.myProducts.common.ProductAction

fun CarOptionsDialogFragment.restoreCarBlock(): suspend () -> ProductAction = {
    val model = viewModel
    val id = productId
    model.loadProductDetail(
        if (model.settings.isBusinessAccount()) "path.car_restore_business" else "path.car_restore_premium",
        id,
    )
}
