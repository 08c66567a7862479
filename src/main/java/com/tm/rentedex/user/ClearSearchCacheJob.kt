/*
 * Runs the saved-search sync against a fresh SavedSearchRepository on the IO dispatcher, and
 * runCatching discards any exception it throws, so run returns normally whether or not the sync
 * works.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.carProduct.search.SavedSearchRepository
import com.tm.rentedex.carProduct.search.SyncSavedSearchesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearSearchCacheJob(
    private val app: Context
) {
    suspend fun run() {
        runCatching {
            val savedSearchRepository = SavedSearchRepository(app)
            withContext(Dispatchers.IO) {
                SyncSavedSearchesCoroutine(savedSearchRepository).sync()
            }
        }
    }
}
