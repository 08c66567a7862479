/*
 * One parsed product option, with optional price and error text.
 */
package com.tm.rentedex.myProducts.common

data class MyProductOptionItem(
    val option: String,
    val title: String,
    val description: String,
    val price: String?,
    val hasError: Boolean,
    val errorText: String?
)
