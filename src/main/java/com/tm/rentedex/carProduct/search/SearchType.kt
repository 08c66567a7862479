/*
 * The when in SavedSearchRuleTexts.prefix lists every value, so adding a value needs a branch
 * there too.
 */
package com.tm.rentedex.carProduct.search

/**
 * The three kinds of listings a search (and a saved search) is made for. [code] is the kind's
 * name in the saved-search store and its rule preferences ("carSavedSearchRuleText" ...);
 * [searchPath] is the endpoint key of the kind's saved-search list.
 */
enum class SearchType(val code: String, val searchPath: String) {
    CAR("car", "path.saved_search_car"),
    PART("part", "path.saved_search_part"),
    OTHER("other", "path.saved_search_other"),
}
