package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.carProduct.CarProductItem

/**
 * hasLoaded tells "not loaded yet" apart from a finished load that found no items.
 */
internal data class CarSimilarProductsUiState(
    val items: List<CarProductItem>,
    val profiles: List<BusinessAccountItem>,
    val isLoading: Boolean,
    val hasLoaded: Boolean,
)
