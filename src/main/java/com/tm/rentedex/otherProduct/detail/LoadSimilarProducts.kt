/*
 * Fetches the nearest products for the locale and stores them, with their profiles, as the
 * similar-products section.
 */
package com.tm.rentedex.otherProduct.detail

import kotlinx.coroutines.flow.update

internal suspend fun OtherProductDetailViewModel.loadSimilarProducts() {
    state.update { current ->
        current.copy(similarProducts = current.similarProducts.copy(isLoading = true))
    }
    // Success replaces the whole section. Failure keeps the old items and still sets hasLoaded to
    // true, so hasLoaded means an attempt finished, not that data arrived.
    adRepository.fetchNearestProducts(locale)
        .onSuccess { result ->
            state.update { current ->
                current.copy(
                    similarProducts = SimilarProductsUiState(
                        items = result.products,
                        profiles = result.profiles,
                        isLoading = false,
                        hasLoaded = true
                    )
                )
            }
        }
        .onFailure {
            state.update { current ->
                current.copy(
                    similarProducts = current.similarProducts.copy(isLoading = false, hasLoaded = true)
                )
            }
        }
}
