package com.tm.rentedex.story

import com.tm.rentedex.utils.JsonAndGlideHelper
import org.json.JSONObject

/** The JSON reader of the story groups' state. */
object StoryGroupStateJson {

    /** The number under [key], or null when it is missing, JSON null or not a whole number. */
    @JvmStatic
    fun optLong(key: String, json: JSONObject): Long? = JsonAndGlideHelper.optStringOrNull(key, json)?.trim()?.toLongOrNull()
}
