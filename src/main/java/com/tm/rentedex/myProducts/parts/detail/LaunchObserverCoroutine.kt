package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.a0_2

internal class LaunchObserverCoroutine(private val activity: MyPartProductDetailActivity) {
    suspend fun run() {
        // Runs the state observation inside a block bound to the activity.
        a0_2.h(activity) {
            ObserveStateCoroutine(activity).run()
        }
    }
}
