/*
 * Collects the product view model's publicEvents into a StateCollector tagged 1, for as long as
 * collection lasts.
 */
package com.tm.rentedex.otherProduct

class ProfilesFlowCollector(
    private val outer: OtherProductFragment3
) {
    suspend fun run() {
        outer.productViewModel.publicEvents.collect(StateCollector(outer, 1))
    }
}
