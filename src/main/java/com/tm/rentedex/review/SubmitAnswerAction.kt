/*
 * Posts a reply with the answer's id, the product id and the message through the repository
 * created for the parent's type, then puts the new answer first on the page.
 */
package com.tm.rentedex.review

import com.tm.rentedex.R
import com.tm.rentedex.otherProduct.detail.OtherProductReview

suspend fun ReviewViewModel.submitAnswerAction(parent: OtherProductReview, answer: OtherProductReview, productId: String, message: String, page: String){
      createRepository(parent.type).postReviewReply(answer.id, productId, message).onSuccess { newAnswer ->
          updatePage(page) { old -> old.copy(items = listOf(newAnswer) + old.items) }
          showMessage(R.string.saved_successfully)
      }.onFailure(this::showError)
  }
