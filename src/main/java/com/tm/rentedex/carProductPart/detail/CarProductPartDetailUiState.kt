package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.otherProduct.detail.ReviewActionMessage
import app.ui.ListLoadError as UiError
import com.tm.rentedex.ad.BannerSlide as AdBanner
import com.tm.rentedex.network.ContactError as NetworkError
import com.tm.rentedex.otherProduct.detail.FavoriteResult as ProductDetailEvent
import com.tm.rentedex.otherProduct.detail.ReviewsUiState as ProductReviewsState

/**
 * Immutable snapshot, replaced whole through copy. After a failed load, product is null and
 * loadError is set; a successful load clears loadError. Only the loading flag, the product, the
 * reviews and the similar parts must be given; the rest start empty.
 */
data class CarProductPartDetailUiState(
    val isLoading: Boolean,
    val product: CarProductPartDetail?,
    val loadError: UiError? = null,
    val isFavoriteLoading: Boolean = false,
    val favoriteResult: ProductDetailEvent? = null,
    val detailBanner: AdBanner? = null,
    val isContactLoading: Boolean = false,
    val contactError: NetworkError? = null,
    val reviews: ProductReviewsState,
    val reviewActionMessage: ReviewActionMessage? = null,
    val similarProducts: CarProductPartSimilarUiState,
)
