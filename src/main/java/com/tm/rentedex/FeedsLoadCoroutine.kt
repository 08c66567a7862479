package com.tm.rentedex

import com.tm.rentedex.feeds.FetchNewFeedsAction
import com.tm.rentedex.feeds.NewFeedsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches new feeds on the IO dispatcher, then calls [MainActivity.updateBadges]. */
internal suspend fun MainActivity.feedsLoadCoroutine(): Any {
    val repository = feedStateHolder.value
    withContext(Dispatchers.IO) { FetchNewFeedsAction(repository)() }
    // Runs only after the IO fetch finishes, back on the caller's dispatcher.
    updateBadges()
    return Unit
}
