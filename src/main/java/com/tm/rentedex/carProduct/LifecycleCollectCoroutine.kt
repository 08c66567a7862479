/*
 * Runs ad collection for a CarProductFragment only while its view is visible.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleCollectCoroutine(screen: CarProductFragment) {
    val owner = screen.viewLifecycleOwner
    // repeatOnLifecycle starts collectAds each time the view lifecycle reaches STARTED, cancels it
    // when the state drops below, and suspends until the lifecycle is destroyed.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectAds(screen) }
}
