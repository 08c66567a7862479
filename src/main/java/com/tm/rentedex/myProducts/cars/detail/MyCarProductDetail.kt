/*
 * Holds the owner's view of a car listing: the shared product detail plus owner-only data such as
 * contact counts, confirmation code, phone numbers and active-until date, most of which may be
 * null.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.carProduct.detail.CarProductDetail

data class MyCarProductDetail(
    val product: CarProductDetail,
    val ignoreReason: String?,
    val totalCalls: String?,
    val totalSms: String?,
    val contactStatVisible: Boolean,
    val confirmationCode: String?,
    val phoneNumbers: List<String>?,
    val activeUntil: String?
) {
    companion object {
        /** [product] with its review count replaced (after a review was removed). */
        @JvmStatic
        fun withReviewCount(product: CarProductDetail, reviewCount: Int): CarProductDetail = product.copy(reviewCount = reviewCount)
    }
}
