/*
 * Immutable screen state for the owner's part detail, replaced through copy. The cancel action
 * drives isCanceling, cancelFailed and canceled, while the review actions change detail, reviews
 * and reviewActionMessage.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.otherProduct.detail.ReviewActionMessage
import com.tm.rentedex.otherProduct.detail.ReviewsUiState

data class MyPartProductDetailUiState(
    val isLoading: Boolean = false,
    val error: Boolean = false,
    val networkError: Boolean = false,
    val errorCode: String? = null,
    val detail: MyPartProductDetail? = null,
    val isCanceling: Boolean = false,
    val cancelFailed: Boolean = false,
    val canceled: Boolean = false,
    val reviews: ReviewsUiState = ReviewsUiState(),
    val reviewActionMessage: ReviewActionMessage? = null
)
