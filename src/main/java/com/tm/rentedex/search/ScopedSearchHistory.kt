package com.tm.rentedex.search

import com.tm.rentedex.search.SearchCategory
import com.tm.rentedex.search.SearchHistoryEntry

/** The search history of one search field. */
object ScopedSearchHistory {

    /**
     * The [entries] recorded in the search scoped to [scope], in their order; all of them for
     * the general search (a null scope).
     */
    @JvmStatic
    fun filterByScope(entries: List<SearchHistoryEntry>, scope: SearchCategory?): List<SearchHistoryEntry> =
        if (scope == null) entries else entries.filter { it.scope == scope }
}
