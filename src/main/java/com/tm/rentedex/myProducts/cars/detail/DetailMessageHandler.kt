package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.viewModelScope
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import kotlinx.coroutines.launch

class DetailMessageHandler(val fragment: CarDetailFragment, val detail: OtherProductReview, val type: Int) : (String) -> Unit {

    /**
     * Type 0 hands the message to submitReviewContinuation, any other value to submitAnswer. Both are keyed by detail.id and launched without waiting.
     */
    override fun invoke(message: String) {
        if (type == 0) {
            val viewModel = fragment.viewModel
            val id = detail.id
            viewModel.viewModelScope.launch { viewModel.submitReviewContinuation(id, message) }
        } else {
            val viewModel = fragment.viewModel
            val id = detail.id
            viewModel.viewModelScope.launch { viewModel.submitAnswer(null, id, message) }
        }
    }
}
