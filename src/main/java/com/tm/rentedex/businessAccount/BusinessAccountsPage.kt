/*
 * Holds one page of business accounts, whether more follow, and the search id.
 */
package com.tm.rentedex.businessAccount

data class BusinessAccountsPage(
    val items: ArrayList<BusinessAccountItem>,
    val hasMore: Boolean,
    val searchId: String?
)
