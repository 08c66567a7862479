package com.google.android.gms.internal.mlkit_code_scanner

import com.tm.rentedex.search.SearchOrigin
import org.json.JSONObject
import com.tm.rentedex.search.SearchTargetJson

/**
 * What a search opens (SearchTarget): a section's results (SectionRequest), grouped results
 * (GroupedQuery), one business profile (ProfileKey) or one article (ArticleKey).
 */
abstract class g4_2 : com.tm.rentedex.search.SearchTarget {

    /** The target as a JSON object, as screens pass it on; [SearchTargetJson.decode] reads it back. */
    fun b(): JSONObject = SearchTargetJson.encode(this)

    /** The same target started from [origin] (a profile or an article keeps no origin). */
    fun c(origin: SearchOrigin?): g4_2 = SearchTargetJson.withOrigin(this, origin)
}
