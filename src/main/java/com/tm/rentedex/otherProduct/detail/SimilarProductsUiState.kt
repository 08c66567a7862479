package com.tm.rentedex.otherProduct.detail

/**
 * hasLoaded is also set after a failed fetch, so it means the request finished, not that it
 * succeeded.
 */
data class SimilarProductsUiState(
    val items: List<OtherProduct>,
    val profiles: List<Profile>,
    val isLoading: Boolean,
    val hasLoaded: Boolean
)
