package com.tm.rentedex.utils

import com.google.android.gms.internal.mlkit_code_scanner.s_2
import org.json.JSONObject

/** JSON text reader of the list loaders (the search id of a result page). */
object ListResponseJson {

    /** The value under [key] as text, or null when missing, JSON null, blank or "null". */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = s_2.a(key, json)
}
