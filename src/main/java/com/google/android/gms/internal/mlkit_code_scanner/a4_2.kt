package com.google.android.gms.internal.mlkit_code_scanner

import com.tm.rentedex.search.SearchCategory
import com.tm.rentedex.search.SearchHistoryEntry

/** The search history of one search field. */
object a4_2 {

    /**
     * The [entries] recorded in the search scoped to [scope], in their order; all of them for
     * the general search (a null scope).
     */
    @JvmStatic
    fun y(entries: List<SearchHistoryEntry>, scope: SearchCategory?): List<SearchHistoryEntry> =
        if (scope == null) entries else entries.filter { it.scope == scope }
}
