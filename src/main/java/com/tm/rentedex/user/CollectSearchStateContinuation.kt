/*
 * Feeds each value of the fragment's view-model state to a SearchStateCollector, suspending while
 * it collects.
 */
package com.tm.rentedex.user

import com.tm.rentedex.otherProduct.search.SearchStateCollector

internal suspend fun observeSearchState(fragment: AccountStatusFragment) {
        fragment.viewModel.state.collect(SearchStateCollector(2, fragment))
    }
