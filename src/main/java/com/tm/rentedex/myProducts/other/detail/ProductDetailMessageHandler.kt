/*
 * Takes text entered for one review and forwards it to the view model inside the view model's
 * coroutine scope. Kind 0 submits the text as an answer to the review, and any other kind replaces
 * the review's text with it.
 */
package com.tm.rentedex.myProducts.other.detail

import androidx.lifecycle.viewModelScope
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import kotlinx.coroutines.launch

class ProductDetailMessageHandler(val fragment: ProductDetailFragment2, val review: OtherProductReview, val kind: Int) :
  (String) -> Unit {
  override fun invoke(message: String) {
    when (kind) {
      0 -> {
        val viewModel = fragment.viewModel
        val id = review.id
        viewModel.viewModelScope.launch { viewModel.answerSubmitContinuation(null, id, message) }
      }
      else -> {
        val viewModel = fragment.viewModel
        val id = review.id
        viewModel.viewModelScope.launch { viewModel.editReview(id, message) }

      }
    }
  }
}
