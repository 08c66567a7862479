package com.tm.rentedex.otherProduct

import com.google.firebase.sessions.x_2

suspend fun OtherProductListFragment.collectState() {
    // Suspends while collection runs; cancel the calling coroutine to stop it.
    listViewModel.filterStateFlow.collect(x_2(27, this))
}
