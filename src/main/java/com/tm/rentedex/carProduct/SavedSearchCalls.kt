package com.tm.rentedex.carProduct

import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.LoadSavedSearchesCoroutine
import com.tm.rentedex.carProduct.search.SavedSearchRepository
import com.tm.rentedex.carProduct.search.SearchType

// The stored saved searches in the form the car list reads them.

/** The saved searches of [type] kept on this device (the list the saved-search chips show). */
suspend fun SavedSearchRepository.savedSearchesOnDevice(type: SearchType): List<CarSavedSearch> =
    LoadSavedSearchesCoroutine(type, this).invoke()
