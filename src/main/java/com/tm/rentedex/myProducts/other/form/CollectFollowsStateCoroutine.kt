/*
 * Posts form requests through an ApiRepository built from the given context and settings, and
 * stamps each request with the device id and the platform.
 */
package com.tm.rentedex.myProducts.other.form

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject

/** Loads one of the user's other-product listings for the edit form. */
class CollectFollowsStateCoroutine(context: Context, private val prefs: SettingsStore) {

    private val client = ApiRepository(context, prefs)

    /** Posts [params] to [path] and reads the answer as a JSON object (throws on an unreadable one). */
    suspend fun callApiObject(path: String, params: Map<String, String>, extra: Map<String, String>?): JSONObject {
        // Copies params into a new map, so the caller's map stays unchanged. devId and appType
        // then overwrite any params entries of the same name, and the entries of extra are put
        // last, so they override everything.
        val data = LinkedHashMap(params)
        data["devId"] = prefs.deviceId()
        data["appType"] = "android"
        extra?.let { data.putAll(it) }
        return JSONObject(client.postRequest(path, data))
    }
}
