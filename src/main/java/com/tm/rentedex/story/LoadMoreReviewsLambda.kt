/*
 * Appends the next page of reviews, using the current item count as the offset, and clears
 * isLoading after both success and failure.
 */
package com.tm.rentedex.story

internal suspend fun StoryCommentsFragment.loadMoreReviews() {
    val offset = items.size
    detailRepository.loadReviewsDefault(productId, offset).onSuccess { more ->
        if (more.isEmpty()) {
            hasLoaded = true
        } else {
            items.addAll(more)
            // A full page of 20 leaves hasLoaded false, so more may follow.
            hasLoaded = more.size < 20
            adapter.setReviews(items.toList())
        }
    }
    isLoading = false
}
