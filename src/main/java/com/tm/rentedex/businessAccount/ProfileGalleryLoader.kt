/*
 * Fetches a business profile gallery from the network and turns the JSON media array into
 * BusinessProfileGalleryItem objects. The request carries the trimmed profile id plus language,
 * device id, app version and platform parameters. Entries that are not objects, or whose four URL
 * fields are all blank, are skipped, and a response without a media array yields an empty list.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONObject
import com.tm.rentedex.utils.JsonAndGlideHelper

class ProfileGalleryLoader(private val services: BusinessAccountServices) {
    suspend fun load(profileId: String): List<BusinessProfileGalleryItem> {
        val normalizedProfileId = profileId.trim()
        // A blank id throws IllegalArgumentException before any request is made.
        require(normalizedProfileId.isNotEmpty()) { "Profile id is required" }

        val prefs = services.appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val savedLanguageCode = prefs.getString("app_language", null)
        // Only a saved Russian code selects Russian; a missing or any other saved value falls back
        // to Turkmen.
        val language = if (savedLanguageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val query = ApiEndpoints.params(
            Pair("query.lang", language.apiValue()),
            Pair("query.dev_id", services.settingsStore.deviceId()),
            Pair("query.app_version", "4.0.7"),
            Pair("query.app_type", "android"),
        )
        // Failures of the request reach the caller, and malformed response text makes the
        // JSONObject constructor throw JSONException.
        val raw = services.networkClient.postRequest(
            "path.business_profile_gallery",
            mapOf("profileId" to normalizedProfileId) + query
        )
        val jsonObject = JSONObject(raw)
        val mediaArray = jsonObject.optJSONArray("media") ?: return emptyList()
        val list = ArrayList<BusinessProfileGalleryItem>(mediaArray.length())
        for (i in 0 until mediaArray.length()) {
            val itemJson = mediaArray.optJSONObject(i) ?: continue
            // Missing URL fields become empty strings, so every kept item has non-null URLs.
            val thumbnailUrl = JsonAndGlideHelper.optStringOrNull("thumbnail", itemJson) ?: ""
            val smallUrl = JsonAndGlideHelper.optStringOrNull("small", itemJson) ?: ""
            val originalUrl = JsonAndGlideHelper.optStringOrNull("original", itemJson) ?: ""
            val legacyUrl = JsonAndGlideHelper.optStringOrNull("url", itemJson) ?: ""
            if (thumbnailUrl.isBlank() && smallUrl.isBlank() && originalUrl.isBlank() && legacyUrl.isBlank()) {
                continue
            }
            // An absent or blank type defaults to "image".
            list.add(
                BusinessProfileGalleryItem(
                    type = (JsonAndGlideHelper.optStringOrNull("type", itemJson) ?: "").ifBlank { "image" },
                    thumbnail = thumbnailUrl,
                    small = smallUrl,
                    original = originalUrl,
                    url = legacyUrl
                )
            )
        }
        return list
    }
}
