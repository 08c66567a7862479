/*
 * Posts a reply message for a review and swaps the returned review into the reviews list. On
 * success reviewActionMessage is also cleared to NoneState. On failure the list is kept and an
 * error message built from the failure is stored.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal class SubmitReplyAction(
    private val viewModel: PartDetailViewModel,
    private val reviewId: String,
    private val message: String
) {
    suspend operator fun invoke() {
        val stateFlow = viewModel.stateFlow
        viewModel.productCache.postVote(reviewId, message)
            .onSuccess { reply ->
                stateFlow.update { current ->
                    val newReviews = current.reviews.items.map { r ->
                        when {
                            // The matched review is replaced whole by the returned one, but the
                            // user's earlier reaction is carried over from the old entry. Reviews
                            // with other ids are kept unchanged.
                            r.id == reviewId -> reply.copy(userReaction = r.userReaction)
                            else -> r
                        }
                    }
                    current.copy(
                        reviews = current.reviews.copy(items = newReviews),
                        reviewActionMessage = NoneState
                    )
                }
            }
            .onFailure { err ->
                stateFlow.update {
                    it.copy(
                        reviewActionMessage = Error(
                            ErrorViewUtils.getErrorMessage(err, viewModel.context())
                        )
                    )
                }
            }
    }
}
