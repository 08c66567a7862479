/*
 * Holds the whole detail screen as one immutable value, which jobs replace through copy so that
 * only their own fields change.
 */
package com.tm.rentedex.otherProduct.detail

import app.ui.ListLoadError
import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.network.ContactError

/**
 * The last three fields have defaults, so a state can be built from the first eight alone.
 */
data class OtherProductDetailUiState(
    val isLoading: Boolean,
    val product: OtherProductDetail?,
    val loadError: ListLoadError?,
    val isFavoriteLoading: Boolean,
    val favoriteResult : FavoriteResult?,
    val detailBanner: BannerSlide?,
    val isContactLoading: Boolean,
    val contactError: ContactError?,
    val reviews: ReviewsUiState = ReviewsUiState(),
    val reviewActionMessage: ReviewActionMessage? = null,
    val similarProducts: SimilarProductsUiState = SimilarProductsUiState(),
)
