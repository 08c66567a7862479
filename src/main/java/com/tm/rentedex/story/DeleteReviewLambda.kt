/*
 * Removes a review from the fragment's list after repository.fetchSummary succeeds for its id,
 * refreshes the adapter, and shows the view in binding.v only when no items remain; failures go to
 * handleError.
 */
package com.tm.rentedex.story

import android.view.View
import android.widget.TextView

internal suspend fun StoryCommentsFragment.deleteReview(reviewId: String) {
    repository.fetchSummary(reviewId).fold(
        onSuccess = {
            items.removeAll { it.id == reviewId }
            adapter.setReviews(items.toList())
            (binding.v as TextView).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        },
        onFailure = { throwable -> handleError(throwable) },
    )
}
