package com.tm.rentedex.myProducts.parts.detail

import com.google.firebase.sessions.x_2

internal class ObserveStateCoroutine(private val activity: MyPartProductDetailActivity) {
    suspend fun run() {
        // Suspends for as long as the state collection runs.
        activity.viewModel.store.state.collect(x_2(
            20, activity
        ))
    }
}
