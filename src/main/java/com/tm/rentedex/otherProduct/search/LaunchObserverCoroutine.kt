package com.tm.rentedex.otherProduct.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [observeState] bound to the activity's lifecycle.
 */
suspend fun OtherProductSearchActivity.launchObserver() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // This call does not return while collection continues.
        observeState()
    }
}
