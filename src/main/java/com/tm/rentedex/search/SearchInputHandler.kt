/*
 * Keeps the suggestion dropdown of a SearchController in step with its suggestion count, and
 * removes an entry from the stored recent searches. Both functions work on the controller's
 * searchView and its stores.
 */
package com.tm.rentedex.search

import android.widget.AutoCompleteTextView
import org.json.JSONArray
import java.util.Locale
import query.normalizeQuery
import session.store.SearchController

/** Shows or hides the suggestion dropdown when the number of suggestions changes. */
internal fun SearchController.onSuggestionCountChanged(count: Int) {
    // Nothing happens unless the view has focus and is attached to a window.
    searchView.takeIf(AutoCompleteTextView::hasFocus)
        ?.takeIf { it.windowToken != null }
        ?.let { dropdown ->
            if (count > 0) {
                dropdown.showDropDown()
                if (dropdown.text.isNullOrEmpty()) {
                    // When the text is empty, suggestions are refreshed on a later pass of the
                    // view's message queue, after the dropdown is shown.
                    dropdown.post { refreshSuggestions() }
                }
            } else {
                dropdown.dismissDropDown()
            }
        }
}

/** Removes [text] from the stored recent searches, then refreshes the suggestions. */
internal fun SearchController.onRemoveRecentSearch(text: String) {
    recentSearches?.let { store ->
        val normalized = normalizeQuery(text)
        if (normalized != null) {
            // Matching ignores case under the root locale, so removing "Bus" also drops "bus" and
            // "BUS".
            val key = normalized.lowercase(Locale.ROOT)
            val remaining = store.load().filter { it.lowercase(Locale.ROOT) != key }
            store.prefs.edit().putString(store.storageKey(), JSONArray(remaining).toString()).apply()
        } else {
            store.load()
        }
    }
    refreshSuggestions()
}
