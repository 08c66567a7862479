package com.tm.rentedex.carProductPart.detail

import com.google.android.gms.internal.mlkit_code_scanner.P3_2
import com.tm.rentedex.ad.AdBanner
import com.tm.rentedex.network.ContactError as NetworkError
import com.tm.rentedex.otherProduct.detail.ProductDetailEvent
import com.tm.rentedex.otherProduct.detail.ProductReviewsState
import errors.UiError

/**
 * Immutable snapshot, replaced whole through copy. After a failed load, product is null and
 * loadError is set; a successful load clears loadError.
 */
data class CarProductPartDetailUiState(
    val isLoading: Boolean,
    val product: CarProductPart?,
    val loadError: UiError?,
    val isFavoriteLoading: Boolean,
    val favoriteResult: ProductDetailEvent?,
    val detailBanner: AdBanner?,
    val isContactLoading: Boolean,
    val contactError: NetworkError?,
    val reviews: ProductReviewsState,
    val reviewActionMessage: P3_2?,
    val similarProducts: SimilarProductsState,
)
