/*
 * Collects UI state only while the fragment's view is at least started, and restarts collection
 * each time the view starts again.
 */
package com.tm.rentedex.myProducts.other.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ProductDetailFragment2.launchStateObserver(): Unit {
  viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { observeState() }
}
