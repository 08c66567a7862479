/*
 * Wraps a JSONObject as a SessionCallback, printing as Json(json=...).
 */
package com.tm.rentedex.user

import org.json.JSONObject

data class JsonPayload(
    val json: JSONObject
) : SessionCallback {
    override fun toString() = "Json(json=$json)"
}
