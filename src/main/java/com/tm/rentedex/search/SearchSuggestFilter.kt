/*
 * Connects the platform Filter to the search adapter. The filtering step does no work, and
 * publishing launches the adapter's lookup with the current generation token.
 */
package com.tm.rentedex.search

import android.widget.Filter
import kotlinx.coroutines.launch

/**
 * The suggestion filter of a search field's [adapter]: each text change starts the adapter's
 * lookup (join) in its scope; the adapter fills itself, so the filter hands back no values.
 */
internal class SearchSuggestFilter(private val adapter: SearchAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        val query = constraint?.toString()?.trim() ?: ""
        // The token is read now, before the coroutine starts, and handed to join together with the
        // trimmed query.
        val token = adapter.generation
        adapter.lifecycleOwner.launch { join(token, adapter, query) }
    }

    /** The text a picked row puts in the field. */
    override fun convertResultToString(resultValue: Any?): CharSequence = when (resultValue) {
        is SuggestItem -> resultValue.item.text
        is RecentSearch -> resultValue.text
        else -> ""
    }
}
