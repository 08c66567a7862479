/*
 * Posts a reply message for one review through the repository. On success, it swaps the review the
 * server returns into the loaded list and sets ReviewReplySent as the action message. On failure,
 * it posts an error message and leaves the list as it was.
 */
package com.tm.rentedex.otherProduct.detail

import app.ui.ErrorViewUtils
import kotlinx.coroutines.flow.update

internal class ReplyToReviewJob(
    private val viewModel: OtherProductDetailViewModel,
    private val reviewId: String,
    private val message: String,
) {
    suspend fun run() {
        viewModel.searchRepository.postVote(reviewId, message).onSuccess { updatedReview ->
            viewModel.state.update { state ->
                state.copy(
                    reviews = state.reviews.copy(
                        items = state.reviews.items.map { item ->
                            if (item.id == reviewId) {
                                // The returned review replaces the local one, but userReaction is
                                // kept from the item already in the list.
                                updatedReview.copy(
                                    userReaction = item.userReaction
                                )
                            } else {
                                // Other reviews pass through unchanged; if no item matches the id,
                                // the list stays the same but ReviewReplySent is still posted.
                                item
                            }
                        }
                    ),
                    reviewActionMessage = ReviewReplySent
                )
            }
        }.onFailure { error ->
            viewModel.state.update {
                it.copy(
                    reviewActionMessage = Error(
                        ErrorViewUtils.getErrorMessage(error, viewModel.appContext())
                    )
                )
            }
        }
    }
}
