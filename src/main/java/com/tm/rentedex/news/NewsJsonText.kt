package com.tm.rentedex.news

import com.google.android.gms.internal.mlkit_code_scanner.s_2
import org.json.JSONObject

/** The JSON text reader of the news categories. */
object NewsJsonText {

    /** The value under [key] as text, or null when it is missing, JSON null, blank or "null". */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = s_2.a(key, json)
}
