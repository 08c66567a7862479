/*
 * Wraps an optional message text as one kind of ReviewActionMessage; the text may be null.
 */
package com.tm.rentedex.otherProduct.detail

data class Error(val text: String?) : ReviewActionMessage()
