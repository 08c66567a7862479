/*
 * Restarts UI-state collection each time the fragment's view lifecycle reaches STARTED and cancels
 * it when the lifecycle drops below.
 */
package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStateLambda(val fragment: CarDetailFragment) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { StateCollectLambda(fragment)(this) }

    }
}
