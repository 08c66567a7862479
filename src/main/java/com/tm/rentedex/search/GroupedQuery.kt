package com.tm.rentedex.search

/** Search target for a grouped search of [query], optionally from an [origin]. */
data class GroupedQuery(val query: String, val origin: SearchOrigin?) : BaseSearchTarget() {
    /**
     * A null origin prints as origin=null.
     */
    override fun toString(): String = "Grouped(query=$query, origin=$origin)"
}
