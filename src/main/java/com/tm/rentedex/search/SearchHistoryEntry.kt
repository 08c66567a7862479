/*
 * Holds one history entry and derives a key from its target, so entries that point at the same
 * thing produce the same key when history is filtered or deduplicated by key.
 */
package com.tm.rentedex.search

import java.util.Locale
import java.util.TreeMap

// One stored entry of the search history.
data class SearchHistoryEntry(
    val text: String,
    val scope: SearchCategory?,
    val target: BaseSearchTarget? = null
) {
    val key: String
        get() {
            when (target) {
                is SectionRequest -> {
                    val sb = StringBuilder("section:").append(target.section.name)
                    // TreeMap sorts the params, so {b=2, a=1} and {a=1, b=2} both add "&a=1&b=2"
                    // to the key.
                    TreeMap(target.params).forEach { (k, v) -> sb.append('&').append(k).append('=').append(v) }
                    target.mask?.trim()?.lowercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }?.let {
                        sb.append("&mask=").append(it)
                    }
                    return sb.toString()
                }
                is GroupedQuery -> return "grouped:" + target.query.trim().lowercase(Locale.ROOT)
                is ProfileKey -> return "profile:" + target.id
                is ArticleKey -> return "article:" + target.id
                // A plain text entry is keyed by its lowercased text, without trimming.
                null -> return "text:" + text.lowercase(Locale.ROOT)
                else -> throw NoWhenBranchMatchedException()
            }
        }
}
