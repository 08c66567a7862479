/*
 * Uploads this device's exported ad statistics to the server and clears the local store only after
 * the server reports success.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.network.ApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun AdvStatisticHelper.uploadStats(
    devId: String,
    apiClient: ApiRepository
): Boolean {

    // Export runs on the IO dispatcher; a null export means nothing to send, so this returns true
    // without a request.
    val root = withContext(Dispatchers.IO) { exportStats(devId) } ?: return true

    val response = try {
        apiClient.postJson(
            apiEndPoint = "path.save_adv_stat_list_v1",
            body = root.toString()
        )
    } catch (e: Exception) {
        // A failed request returns false and leaves the local statistics in place.
        return false
    }

    return try {
        val json = JSONObject(response)
        val success = json.optBoolean("status")
        if (success) {
            // The local data is reset only after the response's status field is true.
            withContext(Dispatchers.IO) { resetRealm() }
        }
        success

    } catch (e: Exception) {
        // A response that is not valid JSON counts as a failure.
        false
    }
}
