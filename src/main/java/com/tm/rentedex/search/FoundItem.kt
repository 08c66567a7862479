/*
 * Wraps one grouped search result as a header item with a short toString.
 */
package com.tm.rentedex.search

data class FoundItem(val result: GroupedSearchResult) : SearchHeaderItem() {
    override fun toString(): String = "Found(result=$result)"
}
