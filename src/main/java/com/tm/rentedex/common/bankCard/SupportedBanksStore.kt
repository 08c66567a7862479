/*
 * Keeps the supported-bank list as a map from clientId to uri, backed by supported_banks.json in
 * the app-private profile directory. fetchAndCacheBanks pulls the list from the server and
 * rewrites the file, while loadSupportedBanks only reads and parses the file.
 */
package com.tm.rentedex.common.bankCard

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

object SupportedBanksStore {

    fun loadSupportedBanks(context: Context): Map<String, String> {
        // A missing, empty, unreadable or blank file, or JSON that fails to parse, yields an empty
        // map.
        val cached = readCachedBanks(context) ?: return emptyMap()
        val parsed =
            try {
                parseBanks(JSONArray(cached))
            } catch (e: Throwable) {
                emptyMap()
            }
        return parsed
    }

    /**
     * Unlike loadSupportedBanks, this catches no errors, so request or JSON failures reach the
     * caller; only a failed file write is ignored.
     */
    suspend fun fetchAndCacheBanks(context: Context): Map<String, String> {
        val response =
            ApiRepository(context)
                .postRequest("path.supported_banks")
                .toString()
        val json = JSONObject(response)
        val result =
            if (json.optBoolean("status") && json.has("banks")) {
                val array = json.getJSONArray("banks")
                File(context.getDir("profile", Context.MODE_PRIVATE), "supported_banks.json").also { file ->
                    runCatching { file.writeText(array.toString()) }
                }
                parseBanks(array)
            } else {
                emptyMap()
            }
        return result
    }

    fun parseBanks(array: JSONArray): LinkedHashMap<String, String> {
        // Skips entries that are not objects or have a blank clientId or uri, and keeps the first
        // uri per clientId in array order; e.g. [{clientId:A, uri:" x "}, {clientId:A, uri:y}]
        // gives {A=x}.
        val map = LinkedHashMap<String, String>()
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            val name = obj.optString("clientId")
            val uri = obj.optString("uri").trim()
            if (name.isBlank() || uri.isBlank()) continue
            if (!map.containsKey(name)) {
                map[name] = uri
            }
        }
        return map
    }

    fun readCachedBanks(context: Context): String? {
        val file = File(context.getDir("profile", Context.MODE_PRIVATE), "supported_banks.json")
        val result =
            if (file.exists() && file.length() != 0L) {
                runCatching { file.readText() }
                    .getOrNull()
                    ?.takeIf { it.isNotBlank() }
            } else {
                null
            }
        return result
    }
}
