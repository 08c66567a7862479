/*
 * Pairs a listing id and type with its position and an optional JSON card.
 */
package com.tm.rentedex.search

import org.json.JSONObject

data class GroupedSearchItem(
    val position: Int,
    val type: String,
    val listingId: String,
    val card: JSONObject?,
)
