package com.tm.rentedex.otherProduct.search

import androidx.lifecycle.a0_2

/**
 * Runs [observeState] bound to the activity's lifecycle.
 */
suspend fun OtherProductSearchActivity.launchObserver() {
    a0_2.h(this) {
        // This call does not return while collection continues.
        observeState()
    }
}
