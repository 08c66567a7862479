/*
 * Fetches news from the backend through ApiRepository and turns the JSON replies into NewsItem
 * values in the app's news language. Each of the three fetch methods switches to the IO dispatcher
 * and reads the language from stored preferences first. Each one then builds its parameters with
 * the device id from SettingsStore, posts to a named endpoint and parses the body. parseNewsList
 * is the shared step that turns an array of objects into items. searchNews wraps fetchList with a
 * fixed page size and turns failures into null.
 */
package com.tm.rentedex.news

import android.app.Application
import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

class NewsRepository(application: Application) {
    private val settings = SettingsStore(application)
    private val apiClient: ApiRepository
    private val appContext: Context = application.applicationContext

    init {
        apiClient = ApiRepository(application, settings)
    }

    /**
     * Returns the parsed items together with the reply's searchId and the raw array length. The
     * raw length can exceed the item count when some objects fail to parse, for example 20 raw
     * entries giving 18 items.
     */
    suspend fun fetchList(
        tag: String?,
        max: Int,
        offset: Int,
        categoryId: String?,
        categoryCode: String?,
        mask: String?
    ): NewsArticlesPage = withContext(Dispatchers.IO) {
        val language = activeNewsLanguage()
        val params = ApiEndpoints.params(
            "query.max" to max.toString(),
            "query.offset" to offset.toString(),
            "query.dev_id" to settings.getAndroidId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.lang" to language.apiValue(),
            "query.category_id" to categoryId?.trim()?.takeIf { it.isNotEmpty() },
            "query.category_code" to categoryCode?.trim()?.takeIf { it.isNotEmpty() },
            "query.mask" to mask?.trim()?.takeIf { it.length > 1 },
            "query.tags" to tag?.trim()?.takeIf { it.isNotEmpty() }
        )
        val resp = apiClient.postRequest("path.list_news", params = LinkedHashMap(params))
        val trimmed = resp.trimStart()
        // A body that starts with { is read as an object and its data array is used; such an
        // object without data yields an empty array. Any other body must parse as a bare JSON
        // array, or JSONArray throws.
        val rootObj = when {
            trimmed.startsWith("{") -> JSONObject(trimmed)
            else -> null
        }
        // A plain array response carries the items directly
        val array = rootObj?.optJSONArray("data")
            ?: if (rootObj == null) JSONArray(trimmed) else JSONArray()
        // searchId is kept only when it is present, not JSON null, non-blank and not the text
        // "null" in any letter case; array replies never have one.
        val searchId = rootObj?.takeUnless { it.isNull("searchId") }
            ?.optString("searchId")
            ?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        NewsArticlesPage(
            items = parseNewsList(array, language),
            searchId = searchId,
            rawCount = array.length()
        )
    }

    /**
     * A page of [PAGE_SIZE] articles from [offset]: those of the category [categoryId] and
     * [categoryCode] (blank for all), found for [query] when it has two letters or more; null when
     * the request fails.
     */
    suspend fun searchNews(categoryId: String, categoryCode: String, query: String, offset: Int): NewsArticlesPage? = try {
        fetchList(null, PAGE_SIZE, offset, categoryId, categoryCode, query)
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's coroutine still stops; every other exception
        // becomes null.
        if (e is kotlinx.coroutines.CancellationException) throw e
        null
    }

    suspend fun fetchDetail(id: String): NewsItem = withContext(Dispatchers.IO) {
        val language = activeNewsLanguage()
        val normalizedId = id.trim()
        // A blank id fails with IllegalArgumentException before any request is made. A reply that
        // NewsItemJson cannot parse fails with IllegalStateException.
        require(normalizedId.isNotEmpty()) { "Article id is required" }
        val params = ApiEndpoints.params(
            "query.product_id" to normalizedId,
            "query.dev_id" to settings.getAndroidId(),
            "query.lang" to language.apiValue(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.view_event" to "client"
        )
        val resp = apiClient.postRequest("path.get_news", params = params)
        NewsItemJson.parse(JSONObject(resp), language)
            ?: error("Invalid news detail response")
    }

    suspend fun fetchNearest(sourceId: String): List<NewsItem> = withContext(Dispatchers.IO) {
        val language = activeNewsLanguage()
        val normalizedId = sourceId.trim()
        // A blank source id returns an empty list without calling the server; otherwise the reply
        // must be a bare JSON array.
        if (normalizedId.isEmpty()) return@withContext emptyList()
        val params = ApiEndpoints.params(
            "query.dev_id" to settings.getAndroidId(),
            "query.source_id" to normalizedId,
            "query.lang" to language.apiValue()
        )
        val resp = apiClient.postRequest("path.nearest_news", params = params)
        parseNewsList(JSONArray(resp), language)
    }

    // Russian only when it is the stored app language, Turkmen otherwise
    private fun activeNewsLanguage(): AppLanguage {
        val stored = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        return if (stored == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
    }

    fun parseNewsList(
        rawItems: JSONArray,
        language: AppLanguage
    ): ArrayList<NewsItem> {
        val result = ArrayList<NewsItem>(rawItems.length())
        for (i in 0 until rawItems.length()) {
            // Objects that NewsItemJson.parse rejects with null are skipped, so the result may be
            // shorter than the input. An element that is not an object makes getJSONObject throw.
            NewsItemJson.parse(rawItems.getJSONObject(i), language)?.let(result::add)
        }
        return result
    }

    companion object {
        /**
         * Page size that searchNews always requests.
         */
        const val PAGE_SIZE = 20
    }
}
