/*
 * Collects the search view model's filterFlow into a StateCollector tagged 3, suspending for as
 * long as the flow is collected.
 */
package com.tm.rentedex.otherProduct

class FlagsFlowCollector(
    private val outer: OtherProductFragment3
) {
    suspend fun run() {
        outer.searchViewModel.filterFlow.collect(StateCollector(outer, 3))
    }
}
