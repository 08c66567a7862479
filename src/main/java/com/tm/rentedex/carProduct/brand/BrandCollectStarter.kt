/*
 * Collects the brand flow whenever the activity is STARTED, cancelling collection when it stops.
 */
package com.tm.rentedex.carProduct.brand

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * repeatOnLifecycle suspends until the lifecycle is destroyed, restarting collectBrandFlow each
 * time STARTED is reached again.
 */
internal suspend fun CarBrandModelSelectActivity.startBrandCollection() {
        repeatOnLifecycle(Lifecycle.State.STARTED) { collectBrandFlow() }
}
