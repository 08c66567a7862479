package com.tm.rentedex.payment

/**
 * Every field but success may be null (amount too); orders with a null id cannot be deleted.
 */
data class PaymentOrder(
    val id: String?,
    val title: String?,
    val description: String?,
    val orderDate: String?,
    val success: Boolean,
    val amount: String? = null,
)
