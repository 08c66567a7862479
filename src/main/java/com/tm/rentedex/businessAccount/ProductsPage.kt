/*
 * Holds one page of business profile listings with facelets, a paging flag and an optional total.
 */
package com.tm.rentedex.businessAccount

data class ProductsPage(
    val items: ArrayList<BusinessProfileListingItem>,
    val facelets: List<BusinessProfileFacelet>,
    val hasMore: Boolean,
    val totalCount: Int?
)
