package com.tm.rentedex.story

import com.google.android.gms.internal.mlkit_code_scanner.s_2
import org.json.JSONObject

/** The JSON reader of the story groups' state. */
object StoryGroupStateJson {

    /** The number under [key], or null when it is missing, JSON null or not a whole number. */
    @JvmStatic
    fun optLong(key: String, json: JSONObject): Long? = s_2.a(key, json)?.trim()?.toLongOrNull()
}
