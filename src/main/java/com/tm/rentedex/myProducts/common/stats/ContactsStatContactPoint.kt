/*
 * One chart point pairing a date label with call and SMS counts.
 */
package com.tm.rentedex.myProducts.common.stats

data class ContactsStatContactPoint(
    val dateLabel: String,
    val calls: Long,
    val sms: Long
)
