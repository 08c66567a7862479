/*
 * Holds one immutable snapshot of the own-listing detail screen, replaced by copying. The activity
 * reads detail, isLoading and error for the bottom bar, and the three cancel flags for the
 * take-down flow.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.otherProduct.detail.ReviewActionMessage
import com.tm.rentedex.otherProduct.detail.ReviewsUiState as ReviewsState

data class MyOtherProductDetailUiState(
    val isLoading: Boolean = true,
    val error: Boolean = false,
    val networkError: Boolean = false,
    val errorCode: String? = null,
    val detail: MyOtherProductDetail? = null,
    val isCanceling: Boolean = false,
    val cancelFailed: Boolean = false,
    val canceled: Boolean = false,
    val reviews: ReviewsState = ReviewsState(),
    val reviewActionMessage: ReviewActionMessage? = null
)
