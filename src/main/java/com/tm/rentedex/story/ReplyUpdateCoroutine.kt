package com.tm.rentedex.story

internal suspend fun StoryCommentsFragment.replyUpdateCoroutine(
    parentId: String,
    message: String
) {
    val result = repository.updateReview(parentId, productId = productId, message = message)
    result
        .onSuccess { updated ->
            val idx = items.indexOfFirst { it.id == parentId }
            // If no review has this id, the returned reply is dropped and the list stays
            // unchanged.
            if (idx >= 0) {
                // The parent review keeps its data and gets the returned reply attached
                items[idx] = items[idx].copy(reply = updated)
                adapter.setReviews(items.toList())
            }
        }
        .onFailure { handleError(it) }
}
