/*
 * Collects the staggered fragment's state only while its view lifecycle is at least STARTED,
 * starting a fresh collection each time it starts again.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectLauncher(private val fragment: CarProductPartStaggeredFragment) {
    suspend fun run() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { HostStateCollectJob(fragment).run() }
    }
}
