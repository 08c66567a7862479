/*
 * Sends the reaction through deleteReview as a vote string, then lets applyReaction fold the
 * returned data into the page's state.
 */
package com.tm.rentedex.review

import com.tm.rentedex.otherProduct.detail.ReactionType

suspend fun ReviewViewModel.reactToReviewAction(reaction: ReactionType, reviewId: String, page: String, isAnswer: Boolean, parentId: String){
      // Every reaction other than LIKE is sent as "DISLIKE".
      val vote = if (reaction == ReactionType.LIKE) "LIKE" else "DISLIKE"
      repository.deleteReview(reviewId, vote).onSuccess { data ->
          updatePage(page) { old -> applyReaction(old, reviewId, isAnswer, parentId, data, reaction) }
      }.onFailure(this::showError)
  }
