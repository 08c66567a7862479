/*
 * Feeds every view-model state emission to a mode-0 collector bound to this fragment.
 */
package com.tm.rentedex.otherProduct.search

class ObserveStateSuspend(
    private val fragment: OtherProductSearchFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.state
            .collect(SearchStateCollector(0, fragment))
    }
}
