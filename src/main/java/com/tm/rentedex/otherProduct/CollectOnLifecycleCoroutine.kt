/*
 * Runs collectState only while the view lifecycle is STARTED, cancelling below it and restarting
 * on return.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun OtherProductListFragment.collectOnLifecycle() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectState()
    }
}
