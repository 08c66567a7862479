package com.tm.rentedex.search

import com.tm.rentedex.search.SearchOrigin
import org.json.JSONObject

/**
 * What a search opens (SearchTarget): a section's results (SectionRequest), grouped results
 * (GroupedQuery), one business profile (ProfileKey) or one article (ArticleKey).
 */
abstract class BaseSearchTarget : com.tm.rentedex.search.SearchTarget {

    /** The target as a JSON object, as screens pass it on; [SearchTargetJson.decode] reads it back. */
    fun toJson(): JSONObject = SearchTargetJson.encode(this)

    /** The same target started from [origin] (a profile or an article keeps no origin). */
    fun withOrigin(origin: SearchOrigin?): BaseSearchTarget = SearchTargetJson.withOrigin(this, origin)
}
