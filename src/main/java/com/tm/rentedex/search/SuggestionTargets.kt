/*
 * Decides where a tapped suggestion goes. A route to a profile or article wins. Otherwise the
 * suggestion becomes a section search request, with an origin that records the suggestion's kind
 * and position.
 */
package com.tm.rentedex.search

import com.tm.rentedex.search.ArticleKey
import com.tm.rentedex.search.ProfileKey
import com.tm.rentedex.search.SearchOrigin
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import com.tm.rentedex.search.SuggestItem2

/** What a search suggestion leads to. */
object SuggestionTargets {

    /**
     * The target of the suggestion [item], tapped at [position] (counted from 1) in the search
     * of [section]: the profile or article its route names, or else the results of the section
     * its type names (or [section]) for its query, with its list params. Null when it names
     * none.
     */
    @JvmStatic
    fun targetOf(item: SuggestItem2, position: Int, section: SearchSection?): BaseSearchTarget? {
        val action = item.action
        val origin = SearchOrigin("suggest", item.kind, position)
        val route = action.route
        if (route != null) {
            // The id comes from the route when it is not blank, else from the action's documentId,
            // else from the item's refId.
            val id = route.id?.takeIf { it.isNotBlank() } ?: action.documentId ?: item.refId
            if (id != null) {
                // Matching ignores case: section "news" with id "42" gives ArticleKey("42"). Any
                // other section falls through to the section search below.
                when (route.section.uppercase()) {
                    "BUSINESS", "BUSINESS_PROFILE", "BUSINESS_PROFILES", "PROFILE" -> return ProfileKey(id)
                    "NEWS", "ARTICLE", "ARTICLE_DETAIL" -> return ArticleKey(id)
                }
            }
        }
        // The section is looked up from the item's type, then from the action's first type, then
        // from the caller's section. The result is null when all three fail.
        val target = com.tm.rentedex.utils.RouteHelper.sectionOf(item.type)
            ?: com.tm.rentedex.utils.RouteHelper.sectionOf(action.types.firstOrNull())
            ?: section
            ?: return null
        return SectionRequest(
            section = target,
            params = action.listParams ?: emptyMap(),
            mask = action.query?.takeIf { it.isNotBlank() } ?: item.text,
            origin = origin,
        )
    }
}
