/*
 * Binds the view model's UI state and one-off page errors to the business profiles list while the
 * fragment's view is at least started. Each start calls loadIfNeeded and launches two collectors,
 * and stopping cancels both.
 */
package com.tm.rentedex.businessAccount

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.ErrorViewUtils
import kotlinx.coroutines.launch

suspend fun BusinessProfilesFragment.observeBusinessProfiles() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.loadIfNeeded()
        launch {
            viewModel.uiState.collect { uiState ->
                profilesAdapter.submitList(uiState.items)
                searchHeaderAdapter.setState(
                    active = uiState.items.isNotEmpty(),
                    loading = uiState.isLoadingMore,
                    error = uiState.pageError,
                )
                ErrorViewUtils.bindStateViewsDefault(
                    binding.header,
                    isEmpty = uiState.items.isEmpty(),
                    isRefreshing = uiState.isRefreshing,
                    error = uiState.loadError,
                )
                // The swipe spinner shows only while refreshing over existing items; with an empty
                // list, refreshing is left to the header binding above.
                binding.businessProfilesSwipe.isRefreshing =
                    uiState.isRefreshing && uiState.items.isNotEmpty()
            }
        }
        launch {
            // Page errors arrive as separate events and surface as a short toast titled through
            // ErrorViewUtils.
            viewModel.pageErrorEvents.collect { pageError ->
                Toast.makeText(
                    requireContext(),
                    ErrorViewUtils.getTitle(pageError, requireContext()),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
