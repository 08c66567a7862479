/*
 * Holds one stats screen's data: text totals, per-phone counts, two chart series and the date
 * range.
 */
package com.tm.rentedex.myProducts.common.stats

data class ContactsStatPage(
    val totalCalls: String,
    val totalSms: String,
    val phones: List<ContactsStatPhone>,
    val viewSeries: List<ContactsStatPoint>,
    val contactSeries: List<ContactsStatContactPoint>,
    val dateRange: String
)
