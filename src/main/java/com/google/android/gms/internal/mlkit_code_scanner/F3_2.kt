package com.google.android.gms.internal.mlkit_code_scanner

import org.json.JSONObject

/** The JSON text reader of the news categories. */
object F3_2 {

    /** The value under [key] as text, or null when it is missing, JSON null, blank or "null". */
    @JvmStatic
    fun d(key: String, json: JSONObject): String? = s_2.a(key, json)
}
