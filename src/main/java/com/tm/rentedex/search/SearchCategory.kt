package com.tm.rentedex.search

/**
 * What a search history entry or a suggestion was scoped to: a section, news tags and
 * categories, or everything.
 */
enum class SearchCategory {
    CARS,
    PARTS,
    OTHERS,
    BUSINESS,
    NEWS,
    NEWS_TAG,
    NEWS_CATEGORY,
    ALL;

    /** The key of the section this category stands for, else its name. */
    val key: String get() = SearchSection.y(name)?.key ?: name

    companion object {
        @JvmField val BUSINESS_PROFILES = BUSINESS

        /** The category of a search scoped to [section]: the section's own, ALL for none. */
        @JvmStatic
        fun fromSection(section: SearchSection?): SearchCategory =
            if (section == null) ALL else valueOf(section.name)

        @JvmStatic
        fun forSection(section: SearchSection?): SearchCategory = fromSection(section)
    }
}
