/*
 * Maps each category's ordinal to a fixed case number, so the lookups stay correct even if the
 * enum's order changes.
 */
package com.tm.rentedex.search

/**
 * The case numbers the grouped and suggestion rows give each [SearchCategory] (by ordinal) when
 * they pick its title and icon: cars 1, parts 2, other goods 3, business 4, news 5, news tag 6,
 * news category 7, everything 8.
 */
object SearchSwitchMaps {
    /**
     * Sized from the enum, so every category has a slot; a category not assigned here reads 0.
     */
    @JvmField
    val `$SwitchMap$com$tm$rentedex$search$SearchCategory`: IntArray = IntArray(SearchCategory.entries.size).also { map ->
        map[SearchCategory.CARS.ordinal] = 1
        map[SearchCategory.PARTS.ordinal] = 2
        map[SearchCategory.OTHERS.ordinal] = 3
        map[SearchCategory.BUSINESS.ordinal] = 4
        map[SearchCategory.NEWS.ordinal] = 5
        map[SearchCategory.NEWS_TAG.ordinal] = 6
        map[SearchCategory.NEWS_CATEGORY.ordinal] = 7
        map[SearchCategory.ALL.ordinal] = 8
    }
}
