/*
 * A closed set of states, so a when over it must cover all four. Error and Success carry data;
 * Empty and Loading are single objects.
 */
package com.tm.rentedex.carProduct.detail

/**
 * The detail screen's main state as [CarProductDetailFragment.collectOnStartCoroutine] draws it:
 * nothing yet, loading, the loaded car, or an error with its text.
 */
sealed interface CarDetailUiState {
    object Empty : CarDetailUiState

    object Loading : CarDetailUiState

    data class Error(val text: String?) : CarDetailUiState

    data class Success(val data: CarProductDetail) : CarDetailUiState
}
