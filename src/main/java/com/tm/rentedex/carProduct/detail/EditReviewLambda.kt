/*
 * Sends an edited review message. On success it swaps the returned review into the list at the
 * same position and clears any review action message with NoneState. On failure the list is left
 * untouched and an error message built from the error is stored instead.
 */
package com.tm.rentedex.carProduct.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update

suspend fun CarProductDetailViewModel.editReviewLambda(reviewId: String, message: String) {
        // The call takes the review id and the new message, and a success carries the updated
        // review.
        otherProductRepository.postVote(reviewId, message).fold(
            onSuccess = { updatedReview ->
                _uiState.update { state ->
                    state.copy(
                        reviews = state.reviews.copy(
                            items = state.reviews.items.map { review ->
                                if (review.id == reviewId) {
                                    // The returned review replaces the old one, but the user's
                                    // reaction is taken from the local copy, so a reaction shown
                                    // before the edit is kept.
                                    updatedReview.copy(userReaction = review.userReaction)
                                } else {
                                    // Other reviews pass through unchanged, and if no review has
                                    // reviewId the list keeps the same contents.
                                    review
                                }
                            }
                        ),
                        reviewActionMessage = NoneState
                    )
                }
            },
            onFailure = { error ->
                _uiState.update {
                    it.copy(
                        reviewActionMessage = Error(
                            ErrorViewUtils.getErrorMessage(error, getAppContext())
                        )
                    )
                }
            }
        )
    }
