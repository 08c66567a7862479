/*
 * After postVote(reviewId, message) succeeds, the returned review replaces the item with that id
 * on the page and a saved message is shown; failures go to showError.
 */
package com.tm.rentedex.review

import com.tm.rentedex.R

suspend fun ReviewViewModel.editReviewAction(reviewId: String, message: String, page: String){
      repository.postVote(reviewId, message).onSuccess { updatedReview ->
          updatePage(page) { old ->
              old.copy(items = old.items.map { item -> if (item.id == reviewId) updatedReview else item }) }
          showMessage(R.string.saved_successfully)
      }.onFailure(this::showError)
  }
