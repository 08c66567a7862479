package com.google.android.gms.internal.mlkit_code_scanner

import org.json.JSONObject

/** JSON text reader of the list loaders (the search id of a result page). */
object i4_2 {

    /** The value under [key] as text, or null when missing, JSON null, blank or "null". */
    @JvmStatic
    fun b(key: String, json: JSONObject): String? = s_2.a(key, json)
}
