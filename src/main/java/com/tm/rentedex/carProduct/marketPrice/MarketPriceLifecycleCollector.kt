/*
 * Collects view-model state while the activity is at least STARTED, cancelling on stop and
 * restarting on the next start.
 */
package com.tm.rentedex.carProduct.marketPrice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MarketPriceActivity.collectLifecycle() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectState()
    }
}
