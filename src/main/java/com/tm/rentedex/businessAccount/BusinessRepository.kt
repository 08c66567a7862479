/*
 * Holds the settings store, API client and application context that the business loaders need. Its
 * suspend calls move to Dispatchers.IO and hand this repository to top-level loader functions.
 * Callers may invoke them from the main thread, since the loaders run on the IO pool.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BusinessRepository(
    context: Context,
) {
    val settingsStore: SettingsStore
    val apiClient: ApiRepository
    /**
     * Keeping the application context rather than the caller's avoids holding an activity or
     * fragment for as long as the repository lives.
     */
    val appContext: Context = context.applicationContext

    init {
        settingsStore = SettingsStore(context)
        // The API client is built from the settings store, so the store must exist first.
        apiClient = ApiRepository(context, settingsStore)
    }

    /** Follows or unfollows (by [pathKey]) the profile [profileId]; the new state. */
    suspend fun updateFollow(profileId: String, pathKey: String): BusinessFollowState =
        withContext(Dispatchers.IO) { loadFollowStatus(profileId, this@BusinessRepository, pathKey) }

    /** One page of the businesses the user follows, from [offset], filtered by [query]. */
    suspend fun fetchFollows(offset: Int, query: String?): List<BusinessAccountItem> =
        withContext(Dispatchers.IO) { SimilarProducts(this@BusinessRepository, offset, query).load() }

    /**
     * Loads a BusinessAccountsPage through loadProfileList, 40 entries from [offset] by default;
     * the other arguments pass through unchanged, with [extraParams] given as its searchParams.
     */
    suspend fun requestJson(
        offset: Int,
        max: Int = 40,
        mask: String? = null,
        categoryId: String? = null,
        homePage: Boolean = false,
        extraParams: Map<String, String> = emptyMap(),
    ): BusinessAccountsPage =
        withContext(Dispatchers.IO) {
            loadProfileList(
                repository = this@BusinessRepository,
                mask = mask,
                max = max,
                offset = offset,
                homePage = homePage,
                categoryId = categoryId,
                searchParams = extraParams,
            )
        }
}
