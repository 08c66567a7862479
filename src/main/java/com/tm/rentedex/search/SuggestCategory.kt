/*
 * Maps a suggestion to a fixed topic by matching its type, then its kind, against the constant
 * names.
 */
package com.tm.rentedex.search

/** The topic a suggestion names when it has no subtitle of its own; it picks the row's label. */
enum class SuggestCategory {
    TRANSMISSION,
    PERFORMANCE,
    MAINTENANCE,
    ENGINE,
    SERVICE,
    BASICS,
    ROUTES,
    OTHER;

    companion object {
        /** The category its type (or else its kind) names, ignoring case; null for none. */
        @JvmStatic
        fun from(item: SuggestItem2): SuggestCategory? =
            entries.firstOrNull { it.name.equals(item.type, true) }
                ?: entries.firstOrNull { it.name.equals(item.kind, true) }
    }
}
