package com.tm.rentedex.otherProduct

import com.google.firebase.sessions.x_2

class ObserveStateSuspend(private val fragment: OtherProductFragment2) {
    /**
     * collect suspends until optionsFlow completes or the coroutine is cancelled.
     */
    suspend operator fun invoke() {
        fragment.categoryViewModel.optionsFlow.collect(x_2(26,fragment))
    }
}
