/*
 * Reads one car JSON object through two local readers that try short keys before long ones, such
 * as "bn" then "brandName". text skips absent keys, JSON null, blanks and the literal "null", and
 * returns the first usable value. flag is true when any listed key holds true, a nonzero number,
 * "true" or "1". Only id is required, so {"id":"7"} alone yields an item with empty title, city
 * and time and with isTop true.
 */
package com.tm.rentedex.carProduct

import org.json.JSONObject

/**
 * Reads one car of a list response into a [CarProductItem]; null when the entry has no id. The
 * title is "brand model, year"; the city, the time and the seller's name follow the interface
 * language ([isRussian]).
 */
fun parseCarProductItem(json: JSONObject, isRussian: Boolean): CarProductItem? {
    fun text(vararg keys: String): String? = keys.firstNotNullOfOrNull { key ->
        if (!json.has(key) || json.isNull(key)) null
        else json.optString(key).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }
    fun flag(vararg keys: String): Boolean = keys.any { key ->
        when (val value = json.opt(key)) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> value.equals("true", ignoreCase = true) || value == "1"
            else -> false
        }
    }
    val id = text("id") ?: return null
    val name = listOfNotNull(text("bn", "brandName"), text("mn", "modelName")).joinToString(" ")
    val year = text("y", "year")
    // bn "B", mn "M" and y "2015" give "B M, 2015"; with no brand or model the title is just
    // "2015".
    val title = if (year == null) name else if (name.isEmpty()) year else "$name, $year"
    val city = (if (isRussian) text("cnru", "cityNameRu", "cn", "cityName") else text("cn", "cityName", "cnru", "cityNameRu")).orEmpty()
    val time = text("et", "elapsedTime", "pd", "publishedDate").orEmpty()
    val sender = json.optJSONObject("sender")
    val accountName = sender?.let {
        val names = if (isRussian) listOf("nameRu", "name") else listOf("name", "nameRu")
        names.firstNotNullOfOrNull { key -> it.optString(key).takeIf { v -> v.isNotBlank() && v != "null" } }
    }
    val flags = buildList {
        val array = json.optJSONArray("flags")
        if (array != null) {
            for (index in 0 until array.length()) {
                val entry = array.optJSONObject(index) ?: continue
                val label = entry.optString("name").takeIf { it.isNotBlank() && it != "null" } ?: continue
                add(CarProductFlag(label, entry.optBoolean("value")))
            }
        }
    }
    // isTop is true when the key is absent, but false for a present false, 0 or null; hasVideo
    // also holds for any mainVideo object.
    return CarProductItem(
        id = id,
        title = title,
        city = city,
        time = time,
        priceAmount = text("pr", "price"),
        imageUrl = text("imgSmall", "img"),
        accountName = accountName,
        isVip = flag("vip"),
        isTop = !json.has("top") || flag("top"),
        hasVideo = flag("videoUpload") || json.optJSONObject("mainVideo") != null,
        ignoreReason = text("ig"),
        flags = flags,
        note = text("info"),
    )
}
