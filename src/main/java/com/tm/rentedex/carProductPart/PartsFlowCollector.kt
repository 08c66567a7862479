package com.tm.rentedex.carProductPart

import com.google.firebase.sessions.x_2

private suspend fun CarProductPartFragment2.collectFilterState() {
    // This suspends for as long as the flow emits, or until cancelled.
    viewModel.value.stateHolder.stateFlow.collect(x_2(9, this))
}
