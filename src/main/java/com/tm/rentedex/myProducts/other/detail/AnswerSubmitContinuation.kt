/*
 * Sends a reply text for one review through the repository and puts the returned answer into that
 * review's row, or records an error message if the call fails.
 */
package com.tm.rentedex.myProducts.other.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update

suspend fun OtherProductDetailViewModel.answerSubmitContinuation(existingAnswerId: String?, parentReviewId: String, message: String) {
    // A non-null existingAnswerId selects postReviewReply with that id. A null one selects
    // updateReview, keyed by the parent review id.
    val result = if (existingAnswerId != null) {
        repository.postReviewReply(existingAnswerId, productId, message)
    } else {
        repository.updateReview(parentReviewId, productId, message)
    }
    result
        .onSuccess { newAnswer ->
            uiState.update { st ->
                st.copy(
                    reviews = st.reviews.copy(items = st.reviews.items.map { r ->
                        if (r.id == parentReviewId) {
                            // When editing an existing answer, keep its current reaction
                            val mergedAnswer = if (existingAnswerId == null) newAnswer
                            else newAnswer.copy(userReaction = r.answer?.userReaction)
                            // Only the row whose id equals parentReviewId receives the answer;
                            // other rows pass through unchanged. On success, reviewActionMessage
                            // is reset to NoneState.
                            r.copy(answer = mergedAnswer)
                        } else r
                    }),
                    reviewActionMessage = NoneState
                )
            }
        }
        .onFailure { e -> uiState.update { it.copy(reviewActionMessage = Error(ErrorViewUtils.getErrorMessage(e, getContext()))) } }
}
