package com.tm.rentedex.search

/** One answer of the grouped search: its [searchId] (for click events) and its result [groups]. */
data class GroupedSearchResult(val searchId: String?, val groups: List<GroupedSearchGroup>)
