/*
 * A SearchPlaceholder subtype carrying a message; data-class equality compares it.
 */
package com.tm.rentedex.carProduct.search

data class Rejected(val message: String) : SearchPlaceholder()
