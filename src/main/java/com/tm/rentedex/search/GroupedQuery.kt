package com.tm.rentedex.search

import com.google.android.gms.internal.mlkit_code_scanner.g4_2

/** Search target for a grouped search of [query], optionally from an [origin]. */
data class GroupedQuery(val query: String, val origin: SearchOrigin?) : g4_2() {
    /**
     * A null origin prints as origin=null.
     */
    override fun toString(): String = "Grouped(query=$query, origin=$origin)"
}
