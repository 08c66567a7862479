/*
 * Sends text typed for a review. Kind 0 edits it, and any other kind posts an answer to its id
 * with a null first argument. Both launch in the view model's scope.
 */
package com.tm.rentedex.carProductPart.detail

import androidx.lifecycle.viewModelScope
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import kotlinx.coroutines.launch

internal class MessageSender(private val owner: ProductPartDetailFragment, private val product: OtherProductReview, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null or non-String arg throws here before anything is launched.
                val text = arg as String
                val viewModel = owner.viewModel
                val id = product.id
                // Kind 0 edits this review.
                viewModel.viewModelScope.launch { viewModel.editReviewCoroutine(id, text) }
            }

            else -> {
                val text = arg as String
                val viewModel = owner.viewModel
                val id = product.id
                viewModel.viewModelScope.launch { viewModel.PostAnswer(null, id, text) }
            }
        }
    }
}
