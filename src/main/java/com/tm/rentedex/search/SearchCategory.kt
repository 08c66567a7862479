/*
 * Names the scope of a history entry or suggestion and turns sections and suggestions into that
 * scope. The section-backed values share their names with SearchSection, which fromSection relies
 * on.
 */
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

        /**
         * The category of a suggestion: news tags and categories by its kind, else the section its
         * type (or its action's first type) names, ALL for none.
         */
        @JvmStatic
        fun forResult(item: SuggestItem2): SearchCategory = when (item.kind) {
            "ARTICLE_TAG" -> NEWS_TAG
            "ARTICLE_CATEGORY" -> NEWS_CATEGORY
            else -> fromSection(SearchSection.y(item.type) ?: SearchSection.y(item.action.types.firstOrNull()))
        }

        @JvmStatic
        fun toSearchCategory(item: SuggestItem2): SearchCategory = forResult(item)
    }
}
