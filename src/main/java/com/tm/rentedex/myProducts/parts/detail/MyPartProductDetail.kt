/*
 * Holds one of the user's own part listings with owner-side data: contact counts, confirmation
 * code, phone numbers, listing flags and dates. Because it is a data class, copy makes a changed
 * version and leaves the original unchanged.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.carProductPart.detail.CarProductPartDetail

data class MyPartProductDetail(
    val product: CarProductPartDetail,
    val ignoreReason: String?,
    val totalCalls: String?,
    val totalSms: String?,
    val contactStatVisible: Boolean,
    val confirmationCode: String?,
    val phoneNumbers: List<String>,
    val videoUpload: Boolean,
    val autoUp: Boolean,
    val isNewProduct: Boolean?,
    val dateCreated: String?,
    val activeUntil: String?,
) {
    /** This detail with its product's review count set to [count]. */
    fun withReviewCount(count: Int): MyPartProductDetail = copy(product = product.copy(reviewCount = count))
}
