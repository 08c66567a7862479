/*
 * Loads similar cars and their profiles for the current productId from localStore, setting
 * isLoading first. Success replaces the whole similar-products state and sets hasLoaded to true.
 * Failure only clears the flags.
 */
package com.tm.rentedex.carProduct.detail

import kotlinx.coroutines.flow.update

internal suspend fun CarProductDetailViewModel.loadSimilarProducts() {
    _uiState.update { it.copy(similarProducts = it.similarProducts.copy(isLoading = true)) }
    localStore.fetchSimilarProducts(productId)
        .onSuccess { model ->
            _uiState.update {
                it.copy(
                    similarProducts = CarSimilarProductsUiState(
                        items = model.cars,
                        profiles = model.profiles,
                        isLoading = false,
                        hasLoaded = true
                    )
                )
            }
        }
        .onFailure {
            _uiState.update {
                // The previous items and profiles are kept; only isLoading and hasLoaded become
                // false.
                it.copy(similarProducts = it.similarProducts.copy(isLoading = false, hasLoaded = false))
            }
        }
}
