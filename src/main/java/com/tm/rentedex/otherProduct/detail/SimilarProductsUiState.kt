/*
 * Holds the similar-products section: products, their business profiles, and flags for fetch in
 * progress and fetch finished.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.otherProduct.OtherProductItem2

data class SimilarProductsUiState(
    val items: List<OtherProductItem2> = emptyList(),
    val profiles: List<BusinessAccountItem> = emptyList(),
    val isLoading: Boolean = false,
    val hasLoaded: Boolean = false
)
