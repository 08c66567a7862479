/*
 * Picks a suggestion's icon and builds the text of the search-in-section row. For article tags and
 * categories the icon comes from the kind. Otherwise it comes from the suggestion's type, then
 * from its action's first type, and finally falls back to the plain search icon.
 */
package com.tm.rentedex.search

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SuggestItem2

/** Icons and texts of the search suggestions. */
object SearchSuggestionDisplay {

    /** The icon of a suggestion without an image: its section's, else the plain search icon. */
    @JvmStatic
    fun iconRes(item: SuggestItem2): Int {
        if (item.kind == "ARTICLE_TAG" || item.kind == "ARTICLE_CATEGORY") return R.drawable.ic_search_news
        // A type that is unknown or blank resolves to null and so gets the query icon.
        return when (SearchSection.y(item.type) ?: SearchSection.y(item.action.types.firstOrNull())) {
            SearchSection.CARS -> R.drawable.ic_search_car
            SearchSection.PARTS -> R.drawable.ic_search_part
            SearchSection.OTHERS -> R.drawable.ic_search_other
            SearchSection.BUSINESS -> R.drawable.ic_search_business
            SearchSection.NEWS -> R.drawable.ic_search_news
            null -> R.drawable.ic_search_query
        }
    }

    /** The row offering to search [query] in [section]. */
    @JvmStatic
    fun searchInSectionText(context: Context, query: String?, section: SearchSection): String =
        context.getString(R.string.search_in_section, query.orEmpty(), context.getString(sectionTitle(section)))

    private fun sectionTitle(section: SearchSection): Int = when (section) {
        SearchSection.CARS -> R.string.search_title_cars
        SearchSection.PARTS -> R.string.search_title_parts
        SearchSection.OTHERS -> R.string.search_title_others
        SearchSection.BUSINESS -> R.string.search_title_business
        SearchSection.NEWS -> R.string.search_title_news
    }
}
