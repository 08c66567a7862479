package com.tm.rentedex.news

import com.tm.rentedex.utils.JsonAndGlideHelper
import org.json.JSONObject

/** The JSON text reader of the news categories. */
object NewsJsonText {

    /** The value under [key] as text, or null when it is missing, JSON null, blank or "null". */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = JsonAndGlideHelper.optStringOrNull(key, json)
}
