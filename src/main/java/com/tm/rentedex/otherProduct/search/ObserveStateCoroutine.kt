package com.tm.rentedex.otherProduct.search


/**
 * Collects the search-draft state of the [OtherProductSearchActivity] view model.
 */
suspend fun OtherProductSearchActivity.observeState() {
    // This returns only when the flow completes or the caller is cancelled.
    viewModel.state.collect { draft -> onDraftChanged(draft) }
}
