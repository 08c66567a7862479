/*
 * Loads the car searches saved on the device into the fragment. If the binding still exists, it
 * then applies the current filter state to the UI.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.carProduct.search.SavedSearchRepository
import com.tm.rentedex.carProduct.search.SearchType

suspend fun loadCarList(fragment: CarProductListFragment) {
    fragment.searchResults = (fragment.searchServiceLazy.value as SavedSearchRepository).savedSearchesOnDevice(SearchType.CAR)
    if (fragment.binding == null) return
    fragment.applyUiState(fragment.carProductViewModel.filterStateFlow.value)
}
