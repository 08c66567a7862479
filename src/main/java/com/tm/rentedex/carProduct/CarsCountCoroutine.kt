/*
 * Posts the query to the cars-count endpoint and reads "count" from the JSON reply; any exception,
 * a non-string response, or a missing or null count yields null.
 */
package com.tm.rentedex.carProduct

import org.json.JSONObject

internal suspend fun CarProductRepository.countCars(query: Map<String, String>): Int? {
    val raw = try {
        apiClient.postRequest("path.get_cars_count", emptyMap(), query, null)
    } catch (e: Exception) {
        return null
    } as? String ?: return null

    return try {
        val json = JSONObject(raw)
        if (json.has("count") && !json.isNull("count")) {
            // Numbers are truncated, so 12.7 gives 12; "15" gives 15, and "abc" gives null.
            when (val value = json.get("count")) {
                is Number -> value.toInt()
                is String -> value.toIntOrNull()
                else -> null
            }
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}
