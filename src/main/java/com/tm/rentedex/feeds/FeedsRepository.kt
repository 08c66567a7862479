package com.tm.rentedex.feeds

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject

/** Fetches feed counters from the API and stores them in local prefs. */
class FeedsRepository(context: Context) {

    val cache: FeedsCache = FeedsCache(context)
    val settings: SettingsStore = SettingsStore(context)
    val network: ApiRepository = ApiRepository(context, settings)

    /**
     * Empty when logged out or the username is null, so all logged-out states compare equal.
     */
    val sessionKey: String get() = settings.username?.takeIf { settings.isLoggedIn } ?: ""

    companion object {
        /**
         * Volatile so a write from the fetch is visible to other threads without locking.
         */
        @Volatile var cachedFeedsDate: String? = null
    }

    /** Fetches the new-content counts and stores them; see [FetchNewFeedsAction]. */
    suspend fun fetchNewFeeds(): NewFeedsResult = FetchNewFeedsAction(this)()

    internal fun applyFeedsResponse(json: String): NewFeedsResult {
        val obj = JSONObject(json)
        // "c", "p" and "mc" are required; if one is missing, getLong throws JSONException before
        // anything is written.
        val carProductsCount = obj.getLong("c")
        val carEnjamsCount = obj.getLong("p")
        // Keys are "pr"/"uNews" in the API but "productsCount"/"newsCount" in SharedPrefs.
        val productsCount = if (obj.has("pr")) obj.getLong("pr") else cache.prefs.getLong("productsCount", 0L)
        // A missing key keeps the previously stored count instead of resetting it.
        val newsCount = if (obj.has("uNews")) obj.getLong("uNews") else cache.prefs.getLong("newsCount", 0L)
        val unreadCount = obj.getLong("mc")

        cache.prefs.edit()
            .putLong("carProductsCount", carProductsCount)
            .putLong("carEnjamsCount", carEnjamsCount)
            .putLong("productsCount", productsCount)
            .putLong("newsCount", newsCount)
            .putLong("unreadCount", unreadCount)
            .apply()

        // API key: "ec" (event count)
        val eventsCount = if (obj.has("ec")) obj.getInt("ec") else 0
        // Written in a separate edit as an Int; a missing "ec" resets the count to 0, unlike
        // products and news.
        cache.prefs.edit().putInt("eventsCount", eventsCount).apply()

        return NewFeedsResult(eventsCount)
    }
}
