/*
 * Passes each emitted detail state to the fragment's renderState while its view is at least
 * STARTED, and restarts collection on each return to STARTED. States that arrive after the binding
 * is cleared are skipped.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class PartDetailLifecycleCollector(private val owner: PartDetailFragment3) {
    suspend fun start() {
        // Collects the detail state bound to the view's lifecycle
        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            owner.viewModel.uiState.collect { state -> owner.binding?.let { owner.renderState(it, state) } }
        }
    }
}
