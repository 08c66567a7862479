/*
 * A SearchPlaceholder subtype carrying an id; data-class equality compares it.
 */
package com.tm.rentedex.carProduct.search

data class Saved(val id: String) : SearchPlaceholder()
