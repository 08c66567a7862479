/*
 * Renders each UI state from the view model in the fragment, collecting only while its view
 * lifecycle is at least started, through whenStarted.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.whenStarted

class LifecycleCoroutine(
    private val fragment: CarProductFragment2
) {
    suspend fun collectState() {
        fragment.viewLifecycleOwner.whenStarted {
            fragment.carProductViewModel.uiState.collect { state -> fragment.render(state) }
        }
    }
}
