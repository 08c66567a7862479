/*
 * Holds a card expiry as a numeric month and the year2 string.
 */
package com.tm.rentedex.common.bankCard

data class Expiry(val month: Int, val year2: String)
