/*
 * Turns submitted text into a reply to the given review, launched on the view model's scope so the
 * work is not tied to the view.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.viewModelScope
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import kotlinx.coroutines.launch

class PartDetailMessageHandler(private val owner: PartDetailFragment3, val data: OtherProductReview, private val kind: Int): (String) -> Unit {
    override fun invoke(message: String) {
        when (kind) {
            0 -> {
            val viewModel = this.owner.getViewModel()
            val reviewId = this.data.id
            // Kind 0 posts through postAnswerCoroutine with a null first argument; any other kind
            // goes through SubmitReplyAction.
            viewModel.viewModelScope.launch { viewModel.postAnswerCoroutine(null, reviewId, message) }
        }
            else -> {
            val viewModel = this.owner.getViewModel()
            val reviewId = this.data.id
            viewModel.viewModelScope.launch { SubmitReplyAction(viewModel, reviewId, message)() }
        }
        }
    }
}
