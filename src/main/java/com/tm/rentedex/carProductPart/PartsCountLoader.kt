/*
 * Posts the query to fetch a parts count, returning null on any network or parsing failure.
 */
package com.tm.rentedex.carProductPart

import org.json.JSONObject

class PartsCountLoader(
    private val dependencies: CarPartsDependencies,
    private val query: Map<String, String>
) {

    suspend fun load(): Int? {
        val responseText = try {
            dependencies.network.postRequest("path.get_parts_count", params = query)
        } catch (ignored: Exception) {
            return null
        }

        try {
            val root = JSONObject(responseText)
            if (!root.has("count") || root.isNull("count")) {
                return null
            }
            // A numeric count is truncated, so 12.7 gives 12. A string like "12" parses to 12,
            // while "abc" or any other JSON type gives null.
            return when (val countValue = root.get("count")) {
                is Number -> countValue.toInt()
                is String -> countValue.toIntOrNull()
                else -> null
            }
        } catch (ignored: Exception) {
            return null
        }
    }
}
