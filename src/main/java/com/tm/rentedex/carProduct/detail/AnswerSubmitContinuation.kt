/*
 * Submits an answer to a review and, on success, writes the returned answer into the review whose
 * id equals parentReviewId. All other reviews pass through the map unchanged. A failure leaves the
 * reviews untouched and shows an Error in reviewActionMessage.
 */
package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal suspend fun CarProductDetailViewModel.submitAnswer(
    existingAnswerId: String?,
    parentReviewId: String,
    message: String
) {
    // Eğer varolan bir cevap üzerinde güncelleme var ise bunun request'i değişiyor...
    val requestCall = if (existingAnswerId == null) {
        // When existingAnswerId is null, the request goes to updateReview, keyed by
        // parentReviewId.
        otherProductRepository.updateReview(parentReviewId, productId, message)
    } else {
        // When existingAnswerId is not null, the request goes to postReviewReply, keyed by that id
        // rather than by parentReviewId.
        otherProductRepository.postReviewReply(existingAnswerId, productId, message)
    }

    requestCall
        .onSuccess { answer ->
            _uiState.update { state ->
                state.copy(
                    reviews = state.reviews.copy(
                        items = state.reviews.items.map { review ->
                            if (review.id == parentReviewId) {
                                // Güncelleme yapıyorsak eski cevabın userReaction değerini koruyoruz.
                                val updatedAnswer = if (existingAnswerId == null) {
                                    answer
                                } else {
                                    // Copies the reaction from the review's current answer, so the
                                    // returned answer does not overwrite it; this is null when the
                                    // review had no answer yet.
                                    answer.copy(userReaction = review.answer?.userReaction)
                                }
                                // review objesi ile birlikte answer güncellendi.
                                review.copy(answer = updatedAnswer)
                            } else {
                                review
                            }
                        }
                    ),
                    reviewActionMessage = NoneState
                )
            }
        }
        .onFailure { error ->
            _uiState.update {
                it.copy(
                    reviewActionMessage = Error(
                        ErrorViewUtils.getErrorMessage(error, getAppContext())
                    )
                )
            }
        }
}
