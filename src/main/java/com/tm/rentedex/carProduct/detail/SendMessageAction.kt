/*
 * Callback that takes the text a user typed and sends it either as an answer to a review or as an
 * edit of it, chosen by kind.
 */
package com.tm.rentedex.carProduct.detail

import androidx.lifecycle.viewModelScope
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import kotlinx.coroutines.launch

internal class SendMessageAction(
    private val fragment: CarProductDetailFragment,
    private val item: OtherProductReview,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(message: String) {
        when (kind) {
            // Each call launches a separate coroutine in viewModelScope, so the request can
            // outlive the fragment view. Kind 0 answers, and every other kind edits.
            KIND_ANSWER -> with(fragment.viewModel) {
                viewModelScope.launch { answerReview(item.id, message) }
            }
            else -> with(fragment.viewModel) {
                viewModelScope.launch { editReview(item.id, message) }
            }
        }
    }

    companion object {
        private const val KIND_ANSWER: Int = 0
    }
}
