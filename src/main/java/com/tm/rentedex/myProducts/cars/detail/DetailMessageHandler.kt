package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.a0_2
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import kotlinx.coroutines.E_2

class DetailMessageHandler(val fragment: CarDetailFragment, val detail: OtherProductReview, val type: Int) : (String) -> Unit {

    /**
     * Type 0 hands the message to SubmitReviewContinuation, any other value to
     * SubmitAnswerCoroutine. Both are keyed by detail.id and launched without waiting.
     */
    override fun invoke(message: String) {
        if (type == 0) {
            val viewModel = fragment.viewModel
            val id = detail.id
            E_2.f(a0_2.g(viewModel), null, SubmitReviewContinuation(viewModel, id, message, null), 3)
        } else {
            val viewModel = fragment.viewModel
            val id = detail.id
            E_2.f(a0_2.g(viewModel), null, SubmitAnswerCoroutine(viewModel, null, id, message, null), 3)
        }
    }
}
