/*
 * Sends a like or dislike and flips isLiked only when the call reports success.
 */
package com.tm.rentedex.news.detail

import kotlinx.coroutines.flow.update

internal suspend fun ArticleDetailViewModel.toggleLike(liked: Boolean) {
    // liked is the current state, so true sends a dislike; an exception counts as failure.
    val success = runCatching {
        if (liked) {
            articleApi.dislikeArticle(articleId)
        } else {
            articleApi.likeArticle(articleId)
        }
    }.getOrDefault(false)

    if (success) {
        state.update {
            it.copy(isLiked = !liked)
        }
    }
}
