/*
 * Starts the search activity for a result, passing the current draft when one exists and always
 * passing whether the search state has a mask.
 */
package com.tm.rentedex.carProduct

import android.content.Intent
import com.tm.rentedex.carProduct.search.CarProductSearchActivity

internal suspend fun CarProductListFragment.openSearch() {
    val searchState = carProductViewModel.fetchSearchResults()
    // The fragment may have been detached during the suspending fetch, and requireActivity() would
    // then throw.
    if (!isAdded) return
    val intent = Intent(
        requireActivity(),
        CarProductSearchActivity::class.java
    )
    if (searchState != null) {
        intent.putExtra(
            "car_product_search_initial_draft",
            searchState
        )
    }
    intent.putExtra(
        "car_product_search_has_mask",
        carProductViewModel.searchStateFlow.value.mask != null,
    )
    resultLauncher.launch(intent)
}
