package com.tm.rentedex.carProduct

import com.tm.rentedex.search.SectionSearchState

// The car list's view models and search state under the names its click handler reads.

/** The filter selection shared with the tab host (the list's [CarProductListFragment.carProductViewModel]). */
fun CarProductListFragment.getCarProductViewModel(): CarFilterViewModel = carProductViewModel

/** The list's own paging view model. */
fun CarProductListFragment.getSearchViewModel(): CarFilterViewModel = searchViewModel

/** The search chip's label: what the typed or picked search stands for, if anything. */
val SectionSearchState.category: String? get() = chipLabel

/** The parked search request that the search chip replays (cleared with the chip). */
var CarFilterViewModel.selectedCategory: ParkedCarSearch?
    get() = pendingRequest
    set(value) {
        pendingRequest = value
    }
