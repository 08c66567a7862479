package com.tm.rentedex.carProductPart

import androidx.lifecycle.a0_2

class LifecycleCollectLauncher(private val fragment: CarProductPartStaggeredFragment) {
    suspend fun run() {
        // Reading viewLifecycleOwner throws IllegalStateException when the fragment has no view.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        a0_2.h(viewLifecycleOwner) { HostStateCollectJob(fragment).run() }
    }
}
