package com.google.android.gms.internal.mlkit_code_scanner

import org.json.JSONObject

/** The JSON reader of the story groups' state. */
object n4_2 {

    /** The number under [key], or null when it is missing, JSON null or not a whole number. */
    @JvmStatic
    fun d(key: String, json: JSONObject): Long? = s_2.a(key, json)?.trim()?.toLongOrNull()
}
