package com.tm.rentedex.news

private suspend fun NewsListFragment.registerAdId(advId: String) {
    // Registering here means clearing the store's ad entries for advId.
    lazyStore.value.clearAdsAtPosition(advId)
}
