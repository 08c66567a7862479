package com.tm.rentedex.otherProduct

class ProfilesFlowCollector(
    private val outer: ProductsFragment
) {
    suspend fun run() {
        // Suspends until publicEvents completes or the collecting coroutine is cancelled.
        outer.productViewModel.publicEvents.collect(StateCollector(outer, 1))
    }
}
