package com.tm.rentedex.news

private suspend fun NewsListFragment.unregisterAdId(advId: String) {
    // Unregistering here hides, rather than clears, advId's ad entries.
    lazyStore.value.hideAdsAtPosition(advId)
}
