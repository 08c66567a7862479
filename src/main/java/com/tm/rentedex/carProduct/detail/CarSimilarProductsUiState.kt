package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.carProduct.CarProductItem

/**
 * hasLoaded tells "not loaded yet" apart from a finished load that found no items.
 */
data class CarSimilarProductsUiState(
    val items: List<CarProductItem>,
    val profiles: List<BusinessAccountItem>,
    val isLoading: Boolean,
    val hasLoaded: Boolean,
) {
    /** The similar list is one request: no second page is ever loading. */
    val isLoadingMore: Boolean get() = false

    /** More can be shown while the list has not been loaded yet. */
    val hasMore: Boolean get() = !hasLoaded
}
