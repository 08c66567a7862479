/*
 * True when the tag cache is stale or the cached tags, read on the IO dispatcher, are null; a null
 * context throws.
 */
package com.tm.rentedex.common

import android.content.Context

import com.tm.rentedex.carProduct.tag.CarTagRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TagSyncCoroutine(context: Context?): Boolean {
    val repo = CarTagRepository(context!!)
    return repo.isCacheStale() || withContext(Dispatchers.IO) { repo.getCachedTags() } == null
}
