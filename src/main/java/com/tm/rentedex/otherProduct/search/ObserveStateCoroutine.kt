package com.tm.rentedex.otherProduct.search

import com.google.firebase.sessions.x_2

/**
 * Collects the search-draft state of the [OtherProductSearchActivity] view model.
 */
suspend fun OtherProductSearchActivity.observeState() {
    // This returns only when the flow completes or the caller is cancelled.
    viewModel.state.collect(x_2(29, this))
}
