/*
 * Pairs an OtherProductDetail with extra listing fields, such as call and SMS counts, phone
 * numbers, flags and dates, as one immutable value.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.otherProduct.detail.OtherProductDetail

/**
 * As a data class, every change goes through copy, as withDecrementedRow does, leaving the
 * original instance untouched.
 */
data class MyOtherProductDetail(
    val product: OtherProductDetail,
    val ignoreReason: String?,
    val totalCalls: String?,
    val totalSms: String?,
    val contactStatVisible: Boolean,
    val confirmationCode: String?,
    val phoneNumbers: List<String>,
    val videoUpload: Boolean,
    val autoUp: Boolean,
    val dateCreated: String?,
    val activeUntil: String?,
) {
    /** This detail with one review fewer on its product, never below zero. */
    fun withDecrementedRow(): MyOtherProductDetail = copy(product = product.copy(reviewCount = maxOf(0, product.reviewCount - 1)))
}
