/*
 * Bundles part items and business account profiles with flags for an ongoing load and a finished
 * one.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.carProductPart.CarProductPartItem

data class CarProductPartSimilarUiState(
    val items: List<CarProductPartItem>,
    val profiles: List<BusinessAccountItem>,
    val isLoading: Boolean,
    val hasLoaded: Boolean
)
