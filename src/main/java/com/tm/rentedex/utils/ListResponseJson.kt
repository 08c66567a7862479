package com.tm.rentedex.utils

import org.json.JSONObject

/** JSON text reader of the list loaders (the search id of a result page). */
object ListResponseJson {

    /** The value under [key] as text, or null when missing, JSON null, blank or "null". */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = JsonAndGlideHelper.optStringOrNull(key, json)
}
