package com.tm.rentedex.payment

/**
 * Every field but success may be null; orders with a null id cannot be deleted.
 */
data class PaymentOrder(
    val id: String?,
    val title: String?,
    val description: String?,
    val orderDate: String?,
    val success: Boolean,
)
