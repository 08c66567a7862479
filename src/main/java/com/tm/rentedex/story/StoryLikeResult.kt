/*
 * Pairs a story's liked state with its like count text, which may be null.
 */
package com.tm.rentedex.story

data class StoryLikeResult(
    val liked: Boolean,
    val likeCount: String?
)
