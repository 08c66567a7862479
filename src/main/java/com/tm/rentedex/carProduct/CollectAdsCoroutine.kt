package com.tm.rentedex.carProduct

import com.google.firebase.sessions.x_2

suspend fun collectAds(fragment: CarProductFragment) {
    val collector = x_2(4, fragment)
    // collect suspends until the flow completes or this coroutine is cancelled.
    fragment.carViewModel.stateFlow.collect(collector)
}
