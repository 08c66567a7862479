/*
 * Loads the nearest parts for partId into the similar-products section of UI state, tracking
 * loading and whether a load succeeded.
 */
package com.tm.rentedex.carProductPart.detail

import kotlinx.coroutines.flow.update

suspend fun CarProductPartDetailViewModel.QuestionsLoader() {
    mutableState.update { state -> state.copy(similarProducts = state.similarProducts.copy(isLoading = true)) }
    // Success replaces the whole section, including parts and profiles, and marks it loaded.
    contactStore.fetchNearestParts(partId)
        .onSuccess { nearest ->
            mutableState.update { state ->
                state.copy(
                    similarProducts = CarProductPartSimilarUiState(
                        items = nearest.parts,
                        profiles = nearest.profiles,
                        isLoading = false,
                        hasLoaded = true
                    )
                )
            }
        }
        .onFailure {
            // Failure keeps any earlier items but clears hasLoaded.
            mutableState.update { state -> state.copy(similarProducts = state.similarProducts.copy(isLoading = false, hasLoaded = false)) }
        }
}
