/*
 * Handles text entered for a review, with the kind choosing the action: kind 0 submits an answer,
 * kind 1 edits the review and any other kind sends a reply. Each path reads the view model and
 * page from the fragment when invoked, so the page used is the one current at the moment the user
 * submits.
 */
package com.tm.rentedex.review

import androidx.lifecycle.viewModelScope
import com.tm.rentedex.R
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import kotlinx.coroutines.launch

class ReviewSubmitAction(
    private val fragment: ReviewInboxFragment,
    private val productViewModel: OtherProductReview,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(content: String) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val page = fragment.page
                // With no answer there is nothing to submit, so kind 0 returns silently without
                // showing a message.
                val answer = productViewModel.answer ?: return
                val productId = productViewModel.productId?.trim().orEmpty()
                // A blank or whitespace-only product id is rejected with a message before any
                // request starts.
                if (productId.isEmpty()) {
                    viewModel.showMessage(R.string.missing_product_id)
                    return
                }
                // The submission is launched in viewModelScope, so it keeps running if the
                // fragment's view goes away.
                viewModel.viewModelScope.launch {
                    viewModel.submitAnswerAction(
                        parent = productViewModel,
                        answer = answer,
                        productId = productId,
                        message = content,
                        page = page,
                    )
                }
            }

            1 -> {
                val viewModel = fragment.viewModel
                val page = fragment.page
                // The review id is passed as it is, without the blank check that the other kinds
                // apply to the product id.
                val reviewId = productViewModel.id
                viewModel.viewModelScope.launch {
                    viewModel.editReviewAction(reviewId = reviewId, message = content, page = page)
                }
            }

            else -> {
                val viewModel = fragment.viewModel
                val page = fragment.page
                val productId = productViewModel.productId?.trim().orEmpty()
                if (productId.isEmpty()) {
                    viewModel.showMessage(R.string.missing_product_id)
                    return
                }
                // reply is called directly instead of being launched in a coroutine here.
                viewModel.reply(productViewModel, productId, content, page)
            }
        }
    }
}
