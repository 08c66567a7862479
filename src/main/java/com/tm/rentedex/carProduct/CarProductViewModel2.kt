package com.tm.rentedex.carProduct

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ErrorViewUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarProductViewModel2(application: Application) :
    AndroidViewModel(application) {

    private val repository =
        CarProductRepository2(application)

    private val _uiState =
        MutableStateFlow(CarProductBrandUiState())

    val uiState: StateFlow<CarProductBrandUiState> =
        _uiState.asStateFlow()

    /** Opens a collapsed group or collapses an open one. */
    fun toggleGroup(key: String) {
        _uiState.update { current ->
            val expanded = current.expandedGroups.toMutableSet()
            if (!expanded.remove(key)) expanded.add(key)
            current.copy(expandedGroups = expanded)
        }
    }

    /** Shows every brand of a group, past the first four ("more" row). */
    fun revealGroup(key: String) {
        _uiState.update { current -> current.copy(revealedGroups = current.revealedGroups + key) }
    }

    private var currentJob: Job? = null
    private var generation: Int = 0

    /**
     * Fetches the car-brand groups and installs them into [uiState].
     *
     * Rules:
     *  - Does nothing while a load is already running. Starting a load only sets
     *    [CarProductBrandUiState.isLoading] and clears [CarProductBrandUiState.loadError].
     *  - On failure [CarProductBrandUiState.isLoading] and [CarProductBrandUiState.hasLoadedOnce]
     *    are switched off; [CarProductBrandUiState.loadError] is only set when no group has
     *    brands to show.
     *  - [CarProductBrandUiState.expandedGroups] keeps the groups that still exist in the new
     *    list when a non-empty list was loaded before; otherwise every group is expanded.
     */
    fun refresh() {
        if (_uiState.value.isLoading) return

        // Each call takes a new token. A finished fetch whose token no longer matches generation
        // is discarded, on both the success and the failure path.
        val token = ++generation
        _uiState.update { it.copy(isLoading = true, loadError = null) }
        // Only the latest fetch keeps running. Cancelling here ends the earlier launch through the
        // CancellationException branch.
        currentJob?.cancel()
        currentJob = viewModelScope.launch {
            try {
                val grouped = withContext(Dispatchers.IO) {
                    CarBrandFiltersLoader(repository).load()
                }
                // A newer refresh has started since this fetch began, so this result must not
                // overwrite the newer state.
                if (token != generation) return@launch

                _uiState.update { current ->
                    val validGroupKeys = grouped.map { it.group }.toSet()
                    // Example: groups A and B were expanded after an earlier load, and the new
                    // groups are B and C, so only B stays expanded. On a first load, or after a
                    // failed one, B and C are both expanded.
                    val keepExistingStructure = current.hasLoadedOnce &&
                        current.groups.isNotEmpty()
                    val carryExpanded = if (keepExistingStructure) {
                        current.expandedGroups.toMutableSet().apply {
                            retainAll(validGroupKeys)
                        }
                    } else {
                        validGroupKeys
                    }
                    // Revealed groups are pruned on every load, even the first, so a group that
                    // disappeared never stays revealed.
                    val carryRevealed = current.revealedGroups.toMutableSet().apply {
                        retainAll(validGroupKeys)
                    }
                    current.copy(
                        groups = grouped,
                        expandedGroups = carryExpanded,
                        revealedGroups = carryRevealed,
                        isLoading = false,
                        hasLoadedOnce = true,
                        loadError = null
                    )
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so without this rethrow the branch below
                // would report a cancelled fetch as a load error.
                throw e
            } catch (e: Exception) {
                if (token != generation) return@launch
                val message =
                    ErrorViewUtils.mapException(e, getApplication())
                _uiState.update { current ->
                    // Only surface a full-screen retry if there is nothing to show.
                    val hasDataToShow = current.groups.any { it.brands.isNotEmpty() }
                    // Resetting hasLoadedOnce makes the next successful load expand every group
                    // instead of keeping the old expanded set.
                    current.copy(
                        isLoading = false,
                        hasLoadedOnce = false,
                        loadError = if (hasDataToShow) null else message
                    )
                }
            }
        }
    }
}
