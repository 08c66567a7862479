package com.tm.rentedex.otherProduct


class ObserveStateSuspend(private val fragment: OtherProductFragment2) {
    /**
     * collect suspends until optionsFlow completes or the coroutine is cancelled.
     */
    suspend operator fun invoke() {
        fragment.categoryViewModel.optionsFlow.collect { fragment.render(it) }
    }
}
