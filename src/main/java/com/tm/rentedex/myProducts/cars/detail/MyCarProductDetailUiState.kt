/*
 * Holds the car detail screen's state. A fresh instance starts out loading, with no detail and
 * with reviews also loading. The task classes update the cancel flags and the review message.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.otherProduct.detail.ReviewActionMessage
import com.tm.rentedex.otherProduct.detail.ReviewsUiState

data class MyCarProductDetailUiState(
    val isLoading: Boolean = true,
    val error: Boolean = false,
    val networkError: Boolean = false,
    val errorCode: String? = null,
    val detail: MyCarProductDetail? = null,
    val isCanceling: Boolean = false,
    val cancelFailed: Boolean = false,
    val canceled: Boolean = false,
    val reviews: ReviewsUiState = ReviewsUiState(isLoading = true),
    val reviewActionMessage: ReviewActionMessage? = null
)
