package com.google.android.gms.internal.mlkit_code_scanner

import org.json.JSONObject

/** Reads a chat message's id. */
object L_2 {

    /** The "id" of [json] as a number; null when it is missing, null or not a number. */
    @JvmStatic
    fun c(json: JSONObject): Long? {
        if (!json.has("id") || json.isNull("id")) return null
        return when (val value = json.opt("id")) {
            is Number -> value.toLong()
            else -> value?.toString()?.trim()?.toLongOrNull()
        }
    }
}
