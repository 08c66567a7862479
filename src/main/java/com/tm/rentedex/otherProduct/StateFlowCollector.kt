/*
 * Collects the search view model's resultsFlow into a StateCollector tagged 2, for as long as
 * collection lasts.
 */
package com.tm.rentedex.otherProduct

class StateFlowCollector(
    private val outer: OtherProductFragment3
) {
    suspend fun run() {
        outer.searchViewModel.resultsFlow.collect(StateCollector(outer, 2))
    }
}
