/*
 * Records a contact stat with action "MSG" for the product's id and the given digits.
 */
package com.tm.rentedex.carProduct.detail

internal suspend fun CarProductDetailFragment.sendProductCodeCoroutine(product: CarProductDetail, digits: String) {
        contactStatRecorder.recordContactStat(
            productId = product.id,
            digits = digits,
            action = "MSG"
        )
}
