package com.tm.rentedex.dashboard.stories

import com.tm.rentedex.utils.JsonAndGlideHelper
import org.json.JSONObject

/** The JSON readers of the story groups. */
object StoryGroupJson {

    /** The number under [key], or null when it is missing, JSON null or not a whole number. */
    @JvmStatic
    fun optLongOrNull(key: String, json: JSONObject): Long? = JsonAndGlideHelper.optStringOrNull(key, json)?.trim()?.toLongOrNull()
}
