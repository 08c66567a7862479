package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Ignores its scope argument; the work is bound to the activity instead.
 */
class LifecycleLaunchLambda(val activity: MyCarProductDetailActivity) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // Runs the state observer bound to the activity's lifecycle.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { observeStateCoroutine(activity) }

    }
}
