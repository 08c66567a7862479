/*
 * Fetches the saved searches of one type from the server, replaces the local Realm records of that
 * type with them, and keeps the response's rule texts in settings under keys specific to that
 * type. loadSavedSearches drives this path. It turns a false status into a Rejected or
 * EmptyResult, and turns any thrown exception into a Rejected through toErrorResult. Error texts
 * come from errorMessage, which picks the Russian or the default server message by the app
 * language setting and appends a formatted error code. The companion helpers treat missing, blank
 * or literal "null" values as absent.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.realmModels.SavedSearch
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Loads saved searches and stores them together with their rules.
 */
class SavedSearchRepository(context: Context) {
    /**
     * Application context, used for string resources and for reading the language preference.
     */
    val appContext: Context = context.applicationContext
    val settings = SettingsStore(context)
    val apiClient = ApiRepository(context, settings)

    /**
     * Same as loadSavedSearches, but the network call and the local writes run on the IO
     * dispatcher.
     */
    suspend fun runOnDispatcher(type: SearchType) = withContext(Dispatchers.IO) {
        loadSavedSearches(type)
    }

    /**
     * Searches are saved before rules. An exception in either step, or in parsing the response,
     * skips the rest and is returned as a Rejected from toErrorResult.
     */
    suspend fun loadSavedSearches(type: SearchType): SearchPlaceholder {
        return try {
            val response = JSONObject(apiClient.getWithHeaders(type.searchPath, emptyMap()))
            // optBoolean gives false when status is missing or is not a boolean, so such a
            // response takes the failure path.
            if (!response.optBoolean("status")) {
                return errorMessage(response)?.let(::Rejected) ?: EmptyResult
            }
            // A missing listOfSearch gives null here, which still clears all local searches of
            // this type.
            saveSearches(type, response.optJSONArray("listOfSearch"))
            saveRules(type, response)
            Saved(type.code)
        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    /**
     * Succeeds only when status is true and id is non-empty. For example, {"status":true,"id":""}
     * falls to the error branch and, with no error fields, gives EmptyResult. Invalid JSON text
     * throws out of this method.
     */
    fun parseSaveResponse(text: String): SearchPlaceholder {
        val json = JSONObject(text)
        val id = getNonEmptyString("id", json)
        return if (json.optBoolean("status") && id != null) Saved(id)
        else errorMessage(json)?.let(::Rejected) ?: EmptyResult
    }

    fun buildSearchBody(
        searchName: String,
        isNotify: Boolean,
        fullParams: String
    ): JSONObject = JSONObject()
        .put("searchName", searchName)
        .put("isNotify", isNotify)
        .put("fullParams", fullParams)

    /**
     * Entries that are not objects, or that lack a non-empty id or searchName, are skipped; a
     * missing fullParams becomes an empty string.
     */
    suspend fun saveSearches(type: SearchType, array: JSONArray?) {
        val items = buildList {
            repeat(array?.length() ?: 0) { index ->
                val item = array?.optJSONObject(index) ?: return@repeat
                add(
                    CarSavedSearch(
                        searchId = getNonEmptyString("id", item) ?: return@repeat,
                        name = getNonEmptyString("searchName", item) ?: return@repeat,
                        params = item.optString("fullParams"),
                        notificationEnabled = item.optBoolean("isNotify"),
                    )
                )
            }
        }
        // Old rows of this type are deleted and the new ones inserted in the same write block, so
        // rows of other types are untouched.
        RealmProvider.get().write {
            delete(query(SavedSearch::class, "type == $0", type.name).find())
            items.forEach { copyToRealm(SavedSearch().apply { this.type = type.name; searchId = it.searchId; name = it.name; params = it.params; notificationEnabled = it.notificationEnabled }) }
        }
    }

    /**
     * The three values are written under keys prefixed by the type; rules given as an array or
     * object are stored as its JSON text.
     */
    fun saveRules(type: SearchType, json: JSONObject?) {
        if (json == null) return
        val rules = getJsonValue("rules", json)
        val ruleText = getJsonValue("ruleText", json)
        val ruleTextRu = getJsonValue("ruleTextRu", json)
        when (type) {
            SearchType.CAR -> {
                settings.setOrRemovePref("carSavedSearchRules", rules)
                settings.setOrRemovePref("carSavedSearchRuleText", ruleText)
                settings.setOrRemovePref("carSavedSearchRuleTextRu", ruleTextRu)
            }
            SearchType.PART -> {
                settings.setOrRemovePref("partSavedSearchRules", rules)
                settings.setOrRemovePref("partSavedSearchRuleText", ruleText)
                settings.setOrRemovePref("partSavedSearchRuleTextRu", ruleTextRu)
            }
            SearchType.OTHER -> {
                settings.setOrRemovePref("otherSavedSearchRules", rules)
                settings.setOrRemovePref("otherSavedSearchRuleText", ruleText)
                settings.setOrRemovePref("otherSavedSearchRuleTextRu", ruleTextRu)
            }
        }
    }

    /**
     * Non-HTTP exceptions give the generic request_failed text. For an HttpException the error
     * body is parsed as JSON, and a blank or unparseable body is treated as absent.
     */
    fun toErrorResult(exception: Exception): Rejected {
        val httpException = exception as? HttpException ?: return Rejected(appContext.getString(R.string.request_failed))
        val body = httpException.response()?.errorBody()?.string()?.takeIf(String::isNotBlank)
            ?.let { runCatching { JSONObject(it) }.getOrNull() }
        val errorCode = body?.let { getNonEmptyString("errorCode", it) }
        val fallback = appContext.getString(R.string.error_api_code, httpException.code().toString())
        // For example, a 404 whose body is {"error":"Bad"} with no errorCode gives "Bad" followed
        // by a line with the 404 fallback. With an errorCode present, message already carries that
        // code, so it is used alone.
        val message = body?.let(::errorMessage)
        // Without a server error code, the HTTP status line is appended to the message.
        return Rejected(errorCode?.let { message ?: fallback } ?: message?.let { "$it\n$fallback" } ?: fallback)
    }

    /**
     * Takes errorRu first when the stored app_language equals the Russian code, otherwise error
     * first, each falling back to the other. A non-empty errorCode is formatted into a second
     * line, so {"error":"Bad","errorCode":"E1"} gives "Bad" and then the E1 line. Returns null
     * when none of the three fields is present.
     */
    fun errorMessage(json: JSONObject): String? {
        val preferRussian = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null) == AppLanguage.RUSSIAN.code
        val preferred = if (preferRussian) {
            getNonEmptyString("errorRu", json) ?: getNonEmptyString("error", json)
        } else {
            getNonEmptyString("error", json) ?: getNonEmptyString("errorRu", json)
        }
        val errorCode = getNonEmptyString("errorCode", json)?.let {
            appContext.getString(R.string.error_api_code, it)
        }
        return preferred?.let { first -> errorCode?.let { second -> "$first\n$second" } ?: first } ?: errorCode
    }

    /** Saves a new search of [type] on the server and, once it is kept there, locally. */
    suspend fun saveSearch(type: SearchType, name: String, notificationEnabled: Boolean, params: String): SearchPlaceholder =
        SaveSearchCoroutine(this, type, name, notificationEnabled, params).invoke()

    /** Deletes the saved search [searchId] of [type] on the server and locally. */
    suspend fun deleteSearch(type: SearchType, searchId: String): SearchPlaceholder =
        DeleteSearchCoroutine(this, type, searchId).invoke()

    /** Replaces the local saved searches of every type with the server's; false when it fails. */
    suspend fun syncSavedSearches(): Boolean = SyncSavedSearchesCoroutine(this).sync()

    /** Whether another saved search of [type] (not [excludeSearchId]) is named [name]. */
    fun isNameTaken(type: SearchType, name: String, excludeSearchId: String?): Boolean =
        SavedSearchExistsCheck(excludeSearchId, type, name).check()

    companion object {
        /** Returns the value as text (arrays and objects serialized), or null when missing, blank or "null". */
        @JvmStatic
        fun getJsonValue(key: String, json: JSONObject): String? {
            // Numbers and booleans fall through to null here, since only strings, arrays and
            // objects are returned.
            if (json.has(key) && !json.isNull(key)) {
                val value = json.opt(key)
                if (value is String) {
                    return if (!value.isBlank() && !value.equals("null", ignoreCase = true)) value else null
                }
                if (value is JSONArray || value is JSONObject) {
                    return value.toString()
                }
            }
            return null
        }

        /** Returns the string value, or null when missing, blank or "null". */
        @JvmStatic
        fun getNonEmptyString(key: String, json: JSONObject): String? {
            if (json.has(key) && !json.isNull(key)) {
                // optString converts non-string values, so an id of 42 comes back as "42".
                val value = json.optString(key)
                if (!value.isBlank() && !value.equals("null", ignoreCase = true)) {
                    return value
                }
            }
            return null
        }
    }
}
