/*
 * Handles taps in the suggestion dropdown of a SearchController. A recent search re-runs a section
 * search with the history origin. A suggestion is first resolved by SuggestionTargets, and the
 * resulting target is logged and then either searched in place or opened as a profile or article
 * screen. When a target is acted on, the adapter's query is set first, then the dropdown is closed
 * and the input is cleared.
 */
package com.tm.rentedex.search

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import session.store.SearchController

class SuggestionClickListener(private val host: SearchController) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // Positions outside the adapter's items are ignored and nothing changes.
        if (position < 0 || position >= (host.adapter as SearchAdapter).items.size) return
        val adapter = host.adapter as SearchAdapter
        val entry = adapter.items[position] as SearchItem
        val searchView = host.searchView as AutoCompleteTextView
        when (entry) {
            is RecentSearch -> {
                // The adapter's query is set before the input is cleared. The search runs with the
                // tapped text, not with what was typed.
                adapter.setQuery(entry.text)
                searchView.dismissDropDown()
                host.clearInput()
                host.search(
                    SectionRequest(
                        section = host.section,
                        mask = entry.text,
                        origin = SearchOrigin.HISTORY
                    )
                )
            }

            is SuggestItem -> {
                // The typed text is read here, before clearInput empties the field further down.
                val rawQuery = searchView.text?.toString().orEmpty()
                adapter.setQuery(rawQuery)
                // The position becomes 1-based for both the target lookup and the logging, so the
                // first row is position 1.
                val position = position + 1
                val highlight = entry.item
                val pos = position
                val source = highlight
                val section = host.section
                val action = SuggestionTargets.targetOf(
                    source,
                    pos,
                    section
                )
                // When there is no target, nothing is logged and the dropdown stays open.
                if (action != null) {
                    SearchEventLogger.logSuggestClick(
                        context = searchView.context,
                        suggestId = adapter.currentResult.suggestId,
                        prefix = adapter.currentQuery,
                        lang = host.repository.currentLanguage(),
                        item = highlight,
                        position = position
                    )
                    searchView.dismissDropDown()
                    host.clearInput()
                    when {
                        // A section request for the current section searches in place. A request
                        // for another section falls through to the empty branch and does nothing
                        // more.
                        action is SectionRequest && action.section == section -> host.searchSuggestion(action)
                        action is ProfileKey -> {
                            // The current query is passed to the controller before the profile
                            // screen is opened.
                            host.openSuggestion(adapter.currentQuery)
                            val context = searchView.context
                            SearchTargetOpener.open(
                                context,
                                action,
                                false
                            )
                        }

                        action is ArticleKey -> {
                            host.openSuggestion(adapter.currentQuery)
                            val context = searchView.context
                            SearchTargetOpener.open(
                                context,
                                action,
                                false
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
