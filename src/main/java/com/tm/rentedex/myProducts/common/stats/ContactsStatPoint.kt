/*
 * One chart point, pairing a date label with a single count.
 */
package com.tm.rentedex.myProducts.common.stats

data class ContactsStatPoint(
    val dateLabel: String,
    val value: Long
)
