package com.tm.rentedex.search

/**
 * The action attached to a suggestion; only kind and types are always present.
 */
data class SuggestAction(
    val kind: String,
    val types: ArrayList<String>,
    val query: String?,
    val documentId: String?,
    val listParams: LinkedHashMap<String, String>?,
    val route: SuggestRoute?,
    /** "open" for a suggestion whose listing or profile is open now. */
    val status: String? = null,
)
