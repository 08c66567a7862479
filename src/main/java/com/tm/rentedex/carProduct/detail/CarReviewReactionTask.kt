/*
 * Runs a like or dislike as a suspend block. It receives the coroutine scope but never uses it,
 * and hands all the work to the view model.
 */
package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.otherProduct.detail.ReactionType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Likes or dislikes a review, or the answer under it when [isAnswer] is set, in the view model's
 * scope; [CarProductDetailViewModel.reactToReview] clears the view model's busy flag afterwards.
 */
class CarReviewReactionTask(
    private val reaction: ReactionType,
    private val viewModel: CarProductDetailViewModel,
    private val reviewId: String,
    private val isAnswer: Boolean,
    private val answerId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An answer reaction needs both the flag and an answer id. With the flag set but no id,
        // the reaction goes to the review itself, with no parent id.
        if (isAnswer && answerId != null) {
            viewModel.reactToReview(reaction, answerId, true, reviewId)
        } else {
            viewModel.reactToReview(reaction, reviewId, false, null)
        }
    }
}
