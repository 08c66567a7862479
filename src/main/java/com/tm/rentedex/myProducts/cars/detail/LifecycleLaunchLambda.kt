package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.a0_2

/**
 * Ignores its scope argument; the work is bound to the activity instead.
 */
class LifecycleLaunchLambda(val activity: MyCarProductDetailActivity) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // Runs the state observer bound to the activity's lifecycle.
        a0_2.h(activity, ObserveStateCoroutine(activity, null))
    }
}
