/*
 * Once submitReview accepts the reason type and text, the reported review is removed from the
 * page; a failure goes to showError.
 */
package com.tm.rentedex.review

suspend fun ReviewViewModel.reportReviewAction(reviewId: String, reasonType: String, reasonText: String, page: String){
      repository.submitReview(reviewId, reasonType, reasonText).onSuccess { data ->
          updatePage(page) { old -> old.copy(items = old.items.filter { it.id != reviewId }) }
      }.onFailure(this::showError)
  }
