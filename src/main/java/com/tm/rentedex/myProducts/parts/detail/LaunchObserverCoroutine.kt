/*
 * Collects the view model's UI state only while the activity is at least started, and starts a new
 * collection each time it returns to started.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LaunchObserverCoroutine(private val activity: MyPartProductDetailActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveStateCoroutine(activity).run()
        }
    }
}
