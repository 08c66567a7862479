/*
 * Runs the selection collector only while the fragment's view is at least STARTED, and starts it
 * again after each restart.
 */
package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CarListFragment.collectOnLifecycleCoroutine() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectProductStatesCoroutine() }

}
