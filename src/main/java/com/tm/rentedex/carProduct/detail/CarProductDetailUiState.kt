/*
 * Immutable snapshot of the car detail screen: loading and error flags for the product load and
 * for the favorite and contact actions, plus sub-states for reviews and similar products. Every
 * change is made by copying it inside an update on the view model's state flow, as the load and
 * review functions do.
 */
package com.tm.rentedex.carProduct.detail

import app.ui.ListLoadError
import com.tm.rentedex.otherProduct.detail.ReviewActionMessage
import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.network.ContactError
import com.tm.rentedex.otherProduct.detail.ReviewsUiState

/**
 * After a failed load, product is reset to null and loadError holds the error.
 */
data class CarProductDetailUiState(
    val isLoading: Boolean,
    val product: CarProductDetail?,
    val detailBanner: BannerSlide?,
    val loadError: ListLoadError?,
    val isFavoriteLoading: Boolean,
    val favoriteResult: ProductActionResult?,
    val isContactLoading: Boolean,
    val contactError: ContactError?,
    val reviews: ReviewsUiState,
    val reviewActionMessage: ReviewActionMessage?,
    val similarProducts: CarSimilarProductsUiState
) {
    /** The similar list's paging, read by its "more" button. */
    val similarPaging: CarSimilarProductsUiState get() = similarProducts
}
