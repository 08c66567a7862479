/*
 * Observes fragment state only while its view lifecycle is STARTED or later, cancelling on stop
 * and restarting on each return.
 */
package com.tm.rentedex.otherProduct.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectSuspend(
    private val fragment: OtherProductSearchFragment,
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveStateSuspend(fragment)()
        }
    }
}
