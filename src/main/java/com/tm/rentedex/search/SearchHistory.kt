/*
 * Stores recent query strings for one section under a key built from the section and the current
 * user. Every read parses the stored array again. Every add rewrites the whole list with the new
 * query first and its case-insensitive duplicates removed.
 */
package com.tm.rentedex.search

import android.content.Context
import androidx.core.content.edit
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONArray
import app.rentedex.support.RentedexUtil
import java.util.Locale

/**
 * Keeps at most five recent queries per section and user, stored as a JSON array string in private
 * preferences.
 */
class SearchHistory(context: Context, val section: SearchSection) {
    val prefs = context.applicationContext
        .getSharedPreferences("section_search_history", Context.MODE_PRIVATE)
    private val max = 5
    private val settings = SettingsStore(context)

    // History is kept per section and per signed-in user ("guest" otherwise).
    fun historyKey(): String {
        val scope = section.key()
        // Read on every call, so the key always follows the current login state.
        val username = settings.getUsername()
        val user = if (settings.isLoggedIn) {
            // A blank username falls back to "guest" even when logged in.
            username?.takeIf { it.isNotBlank() }
                ?.let { RentedexUtil.normalizeIdentifier(it) }
        } else null
        // For CARS the key is CAR_PRODUCT followed by the normalized username, or
        // CAR_PRODUCT:guest.
        return "$scope:${user ?: "guest"}"
    }

    fun loadHistory(): List<String> {
        // Missing, blank or unparsable data all read as empty history. Entries are trimmed, empty
        // ones dropped, and the rest capped at max.
        val raw = prefs.getString(historyKey(), null) ?: return emptyList()
        if (raw.isBlank()) return emptyList()
        return try {
            val arr = JSONArray(raw)
            buildList {
                for (i in 0 until arr.length()) {
                    arr.optString(i)?.trim()?.takeIf { it.isNotEmpty() }?.let { add(it) }
                }
            }.take(max)
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun load(): List<String> = loadHistory()

    fun storageKey(): String = historyKey()

    fun addToHistory(value: String?) {
        // A null value reads the history and returns without writing anything.
        val clean = value?.trim() ?: run {
            loadHistory(); return
        }
        // Input that is blank after trimming is ignored without reading storage.
        if (clean.isBlank()) return
        // Matching uses Locale.ROOT so duplicates don't depend on device locale. The new spelling
        // moves to the front: ["bmw","Audi"] plus "BMW" gives ["BMW","Audi"].
        val key = clean.lowercase(Locale.ROOT)
        val current = loadHistory()
        // Taking five after adding the new query keeps the newest entries, so the oldest one drops
        // out when a sixth distinct query is added.
        val next = (listOf(clean) +
                current.filter { it.lowercase(Locale.ROOT) != key })
            .take(max)
        // The key is computed at write time, so a login change in between writes to the new user's
        // scope.
        prefs.edit { putString(historyKey(), JSONArray(next).toString()) }
    }

    companion object {
        /**
         * The sections that keep a history here; business and news are not among them.
         */
        val sections: List<SearchSection> = listOf(
            SearchSection.CARS, SearchSection.PARTS, SearchSection.OTHERS,
        )
    }
}
