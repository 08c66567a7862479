/*
 * Stories screen state: loading and error flags, error code, whether any load succeeded, and the
 * shown story.
 */
package com.tm.rentedex.myProducts.common

import com.tm.rentedex.story.StoryItem

data class MyProductStoriesUiState(
    val isLoading: Boolean,
    val error: Boolean,
    val networkError: Boolean,
    val errorCode: String?,
    val loaded: Boolean,
    val story: StoryItem?
)
