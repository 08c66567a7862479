package com.tm.rentedex.dashboard.stories

import com.tm.rentedex.utils.JsonAndGlideHelper
import org.json.JSONObject

/** The JSON readers of the story groups. */
object StoryGroupJson {

    /** The number under [key], or null when it is missing, JSON null or not a whole number. */
    @JvmStatic
    fun optLongOrNull(key: String, json: JSONObject): Long? = JsonAndGlideHelper.optStringOrNull(key, json)?.trim()?.toLongOrNull()

    /** The value under [key] as text, or null when it is missing, JSON null, blank or "null". */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = JsonAndGlideHelper.optStringOrNull(key, json)
}
