/*
 * Binds each uiState value while the view is STARTED, cancelling collection on stop and restarting
 * it on start.
 */
package com.tm.rentedex.carProductPart.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProductPartDetailFragment.render() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { bindUiState(it) }
    }
