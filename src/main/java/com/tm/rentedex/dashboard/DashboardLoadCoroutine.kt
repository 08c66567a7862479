package com.tm.rentedex.dashboard

/** Coroutine body that runs the dashboard's featured-products load. */
suspend fun DashboardFragment.loadFeaturedProducts() {
    // Any exception from fetchFeaturedProducts propagates to the launching scope.
    loadFeaturedProducts()
}
