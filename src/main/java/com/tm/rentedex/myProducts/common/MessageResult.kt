/*
 * Wraps a user-facing message text as a ProductSummary outcome, printed as Message(text=...).
 */
package com.tm.rentedex.myProducts.common

data class MessageResult(val text: String) : ProductSummary() {
    override fun toString(): String = "Message(text=$text)"
}
