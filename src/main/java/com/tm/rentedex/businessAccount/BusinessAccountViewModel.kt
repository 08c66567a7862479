/*
 * Loads the business type categories at most once per ViewModel and publishes items, loading flag
 * and error through a StateFlow. loadItems runs LoadBusinessTypesCoroutine on viewModelScope, and
 * retryLoadCategories simply calls it again.
 */
package com.tm.rentedex.businessAccount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ErrorViewUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class BusinessAccountViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = BusinessRepository(application)
    /**
     * Set only after a successful load, after which loadItems and retries return at once. A
     * failure leaves it false so a retry can run.
     */
    private var loaded = false

    private val _uiState = MutableStateFlow(BusinessAccountCategoryUiState(emptyList(), false, null))
    val categoryUiStateFlow: StateFlow<BusinessAccountCategoryUiState> = _uiState.asStateFlow()

    fun retryLoadCategories() = loadItems()

    fun loadItems() {
        if (loaded) return
        // Stops a second request from starting while one is still in flight.
        if (_uiState.value.isLoading) return

        _uiState.update { it.copy(isLoading = true, loadError = null) }

        viewModelScope.launch {
            try {
                val items = com.tm.rentedex.businessAccount.LoadBusinessTypesCoroutine(repository)()
                loaded = true
                _uiState.update {
                    it.copy(items = items, isLoading = false, loadError = null)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the ViewModel stops the coroutine
                // instead of reporting an error.
                throw e
            } catch (e: Exception) {
                val error = ErrorViewUtils.mapException(e, getApplication())
                // On failure the list is emptied and the mapped error is published with loading
                // cleared.
                _uiState.update {
                    it.copy(items = emptyList(), isLoading = false, loadError = error)
                }
            }
        }
    }
}
