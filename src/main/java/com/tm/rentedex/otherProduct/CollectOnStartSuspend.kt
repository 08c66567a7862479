/*
 * Each time the fragment's view lifecycle reaches STARTED, this starts the state observation
 * again, and repeatOnLifecycle cancels it when the view drops below STARTED.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CollectOnStartSuspend(private val fragment: OtherProductFragment2) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveStateSuspend(fragment).invoke()
        }
    }
}
