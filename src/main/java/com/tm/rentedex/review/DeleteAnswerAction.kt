/*
 * After fetchReviewList(answerId) succeeds, the page item whose id equals parentId gets a null
 * answer; a failure goes to showError.
 */
package com.tm.rentedex.review

suspend fun ReviewViewModel.deleteAnswerAction(parentId: String, answerId: String, page: String){
      repository.fetchReviewList(answerId).onSuccess { data ->
          updatePage(page) { old ->
              old.copy(items = old.items.map { item -> if (item.id == parentId) item.copy(answer = null) else item }) }
      }.onFailure(this::showError)
  }
