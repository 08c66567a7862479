/*
 * Validates click events on search results and suggestions, builds a JSON body for each valid one
 * and posts it from a background coroutine; events that fail a check are never sent. Both methods
 * follow the same path: a fresh random event id, the checks, a JSONObject, then a fire-and-forget
 * launch in the shared scope. runCatching swallows any error from the post, so callers never learn
 * whether it was sent.
 */
package com.tm.rentedex.search

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

// Click events for search results and suggestions. Invalid events are dropped;
// valid ones are sent in the background.
object SearchEventLogger {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later events can still
     * be sent.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun logSearchClick(
        context: Context,
        searchId: String?,
        type: String,
        listingId: String,
        position: Int
    ) {
        val eventId = UUID.randomUUID().toString()
        // The id is trimmed and parsed as a number: " 42 " becomes 42, while "abc" or "0" fails
        // the check below and the event is dropped.
        val listingNumericId = listingId.trim().toLongOrNull()
        val request = if (searchId != null && searchId.isNotBlank() && type.isNotBlank() &&
            listingNumericId != null && listingNumericId > 0 && position in 1..1000
        ) {
            JSONObject().apply {
                put("eventId", eventId)
                put("searchId", searchId)
                put("type", type)
                put("listingId", listingNumericId)
                put("position", position)
                put("action", "click")
            }
        } else {
            null
        }
        if (request == null) return

        // The application context is taken so the background send holds no reference to the
        // caller's context.
        val appContext = context.applicationContext
        scope.launch {
            runCatching {
                ApiRepository(appContext, SettingsStore(appContext))
                    .postJson("path.listing_search_events", body = request.toString())
            }
        }
    }

    fun logSuggestClick(
        context: Context,
        suggestId: String?,
        prefix: String,
        lang: String,
        item: SuggestItem2,
        position: Int
    ) {
        val eventId = UUID.randomUUID().toString()
        // The prefix is capped at 64 characters after trimming, and an empty prefix drops the
        // event.
        val cleanedPrefix = prefix.trim().take(64)
        val cleanedRefId = item.refId?.takeIf { it.matches(SearchPatterns.identifierPattern) }
        val target = item.action.query?.trim()?.take(120)?.takeIf { it.isNotEmpty() }
        // Each takeIf turns the chain into null when its check fails, and the elvis at the end
        // then returns without sending. A valid event needs a non-blank id, a kind matching the
        // upper-key pattern, a reference id or a query, and a position from 1 to 50.
        val request = suggestId
            ?.takeIf { it.isNotBlank() && cleanedPrefix.isNotEmpty() }
            ?.takeIf { item.kind.matches(SearchPatterns.upperKeyPattern) }
            ?.takeIf { cleanedRefId != null || target != null }
            ?.takeIf { position in 1..50 }
            // Some kinds are only valid together with a type.
            ?.takeIf { item.kind !in SearchPatterns.restrictedTypes || !item.type.isNullOrBlank() }
            ?.let {
                JSONObject().apply {
                    put("eventId", eventId)
                    put("suggestId", it)
                    put("prefix", cleanedPrefix)
                    put("lang", lang)
                    put("kind", item.kind)
                    item.type?.let { t -> put("type", t) }
                    cleanedRefId?.let { id -> put("refId", id) }
                    target?.let { t -> put("query", t) }
                    put("position", position)
                }
            } ?: return

        val appContext = context.applicationContext
        scope.launch {
            runCatching {
                ApiRepository(appContext, SettingsStore(appContext))
                    .postJson("path.listing_suggest_events", body = request.toString())
            }
        }
    }
}
