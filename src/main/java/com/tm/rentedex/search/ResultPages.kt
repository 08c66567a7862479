/*
 * Lets a clicked list position be traced back to the search id of the page it was loaded in.
 */
package com.tm.rentedex.search

/** One loaded page of a result list: the position of its first item and the server's search id for it. */
data class Page(val startIndex: Int, val searchId: String?)

/** The server's data about a loaded list page; [label] is the search id that the click events report. */
data class ListMeta(val searchId: String?) {
    val label: String? get() = searchId
}

/**
 * The pages of a result list in load order, so that a clicked position can be told which search
 * (page) it came from.
 */
data class ResultPages(val pages: List<Page> = emptyList()) {

    /**
     * Returns a new value. Pages are expected in rising start order because pageAt takes the last
     * match: with pages at 0 and 20, position 25 gives the second id, 5 gives the first, and a
     * negative position gives null.
     */
    fun addPage(startIndex: Int, searchId: String?): ResultPages = ResultPages(pages + Page(startIndex, searchId))

    /** The search id of the page holding the item at [position]: the last page starting at or before it. */
    fun pageAt(position: Int): String? = pages.lastOrNull { it.startIndex <= position }?.searchId

    fun paramsAt(position: Int): String? = pageAt(position)

    fun keyAt(position: Int): String? = pageAt(position)
}
