/*
 * Call and SMS counts for one phone number, flagged when it is the main one.
 */
package com.tm.rentedex.myProducts.common.stats

data class ContactsStatPhone(
    val phone: String,
    val isMain: Boolean,
    val calls: Long,
    val sms: Long
)
