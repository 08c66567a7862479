/*
 * Restarts state collection each time the activity is started and cancels it when the activity
 * stops.
 */
package com.tm.rentedex.myProducts.other.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun MyOtherProductDetailActivity.lifecycleObserverContinuation() {
    repeatOnLifecycle(Lifecycle.State.STARTED) { observeStateContinuation() }
}
