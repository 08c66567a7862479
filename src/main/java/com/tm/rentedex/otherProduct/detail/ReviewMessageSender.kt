/*
 * Wraps a review and an action code into a callback that takes the message text and sends it from
 * the view model's scope, so the request is not tied to the caller.
 */
package com.tm.rentedex.otherProduct.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * ReviewMessageSender
 *
 * Sends a message for [review] through the view model; [action] selects which request is made.
 */
class ReviewMessageSender(
    private val owner: OtherProductDetailFragment,
    private val review: OtherProductReview,
    private val action: Int,
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (action) {
            0 -> {
                val message = param as String
                val viewModel = owner.viewModel
                val reviewId = review.id
                viewModel.viewModelScope.launch {
                    ReplyToReviewJob(viewModel, reviewId, message).run()
                }
            }
            else -> {
                val message = param as String
                val viewModel = owner.viewModel
                val reviewId = review.id
                viewModel.viewModelScope.launch {
                    // The existing answer's id is passed as null when the review has no answer
                    // yet, and the argument must be a String in both branches.
                    viewModel.submitReviewAnswer(review.answer?.id, reviewId, message)
                }
            }
        }
    }
}
