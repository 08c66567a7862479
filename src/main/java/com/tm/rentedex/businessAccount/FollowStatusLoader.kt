/*
 * Asks the endpoint named by pathKey for a profile's follow state and maps the JSON reply to
 * BusinessFollowState. It sends the trimmed profile id together with the saved language, the
 * device id, the app version and the platform. A blank id throws IllegalArgumentException before
 * any request is made.
 */
package com.tm.rentedex.businessAccount

import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONObject
import com.tm.rentedex.utils.JsonAndGlideHelper

/** Fetches the current follow state. Caller passes the path key of the
 *  endpoint to ask. */
suspend fun loadFollowStatus(
    profileId: String,
    repository: BusinessRepository,
    pathKey: String
): BusinessFollowState {
    val trimmedId = profileId.trim()
    require(trimmedId.isNotEmpty()) { "Profile id is required" }
    val profileParams = mapOf(
        "profileId" to trimmedId
    )
    val prefs = repository.appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
    val language = AppLanguage.fromCode(prefs.getString("app_language", null)).queryValue()
    val queryParams = ApiEndpoints.params(
        "query.lang" to language,
        "query.dev_id" to repository.settingsStore.deviceId(),
        "query.app_version" to "4.0.7",
        "query.app_type" to "android"
    )
    val response = repository.apiClient.getRequest(
        pathKey,
        profileParams + queryParams
    )
    // Throws JSONException if the body is not a JSON object; a missing "following" field reads as
    // false.
    val json = JSONObject(response)
    return BusinessFollowState(
        followerCount = JsonAndGlideHelper.optStringOrNull("followerCount", json),
        following = json.optBoolean("following", false)
    )
}
