/*
 * Collects parts state only while the view is at least STARTED, restarting collection after each
 * stop.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun PartDetailFragment.ObservePartsState(){
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        CollectPartsState()
    }
}
