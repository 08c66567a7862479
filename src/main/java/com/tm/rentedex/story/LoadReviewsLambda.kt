/*
 * Reloads the first page of reviews from offset 0, replacing every item, and shows the view in
 * binding.v only when the list ends up empty.
 */
package com.tm.rentedex.story

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.tm.rentedex.R

internal suspend fun StoryCommentsFragment.loadReviews() {
    repository.loadReviewsDefault(productId, 0).fold(
        onSuccess = { reviews ->
            items.clear()
            items += reviews
            // A page shorter than 20 items means there is nothing more to load
            hasLoaded = reviews.size < 20
            adapter.setReviews(items.toList())
            (binding.v as TextView).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        },
        onFailure = { throwable ->
            showError(throwable, R.string.error_network)
            (binding.v as TextView).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        },
    )
    (binding.w as ProgressBar).visibility = View.GONE
    // Both outcomes reach this point, so the ProgressBar in binding.w is hidden and isLoading is
    // cleared after success and failure alike.
    isLoading = false
}
