/*
 * When fetchSummary(reviewId) succeeds, that review is filtered out of the page's items; failures
 * reach showError.
 */
package com.tm.rentedex.review

suspend fun ReviewViewModel.deleteReviewAction(reviewId: String, page: String){
      repository.fetchSummary(reviewId).onSuccess { data ->
          updatePage(page) { old -> old.copy(items = old.items.filter { it.id != reviewId }) }
      }.onFailure(this::showError)
  }
