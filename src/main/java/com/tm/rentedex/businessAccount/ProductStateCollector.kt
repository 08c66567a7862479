/*
 * Fetches a business profile's contact details from the network and turns the JSON reply into
 * named contact groups. loadBusinessProfile picks the language from stored app settings, posts the
 * request and hands the body to a private parser that uses the same language to choose the profile
 * name. Empty groups and items without a display value are dropped.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONObject

suspend fun loadBusinessProfile(
    profileId: String,
    dependencies: BusinessAccountDependencies
): BusinessProfileContacts {
    // The id is trimmed before the check, so a blank id such as "  " fails require with
    // IllegalArgumentException before any request is made.
    val id = profileId.trim()
    require(id.isNotEmpty()) { "Profile id is required" }

    // Russian only when it is the stored choice; anything else falls back to Turkmen.
    val language = dependencies.appContext
        .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .let { prefs ->
            if (prefs.getString("app_language", null) == AppLanguage.RUSSIAN.code) {
                AppLanguage.RUSSIAN
            } else {
                AppLanguage.TURKMEN
            }
        }
    // The profile id is sent together with the shared query parameters built by
    // ApiEndpoints.params; with map addition, a duplicate key takes the right-hand value.
    val response = dependencies.networkClient.postRequest(
        "path.business_profile_contacts",
        params = mapOf(
            "profileId" to id
        ) + ApiEndpoints.params(
            "query.lang" to language.queryValue(),
            "query.dev_id" to dependencies.settingsStore.getDeviceId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android"
        )
    )
    // JSONObject throws JSONException if the response is not a JSON object, and that exception
    // propagates to the caller.
    return JSONObject(response).toBusinessProfileContacts(language)
}

private fun JSONObject.toBusinessProfileContacts(language: AppLanguage): BusinessProfileContacts {
    val isRussian = language == AppLanguage.RUSSIAN
    // Prefer the name in the selected language, then the other one.
    val name = if (isRussian) {
        JsonAndGlideHelper.optStringOrNull("nameRu", this) ?: JsonAndGlideHelper.optStringOrNull("name", this) ?: ""
    } else {
        JsonAndGlideHelper.optStringOrNull("name", this) ?: JsonAndGlideHelper.optStringOrNull("nameRu", this) ?: ""
    }
    val details = optJSONArray("details")
    // Capacity is sized by the detail count; a missing details array yields a profile with no
    // groups.
    val groups = ArrayList<BusinessProfileContactGroup>(details?.length() ?: 0)
    if (details != null) {
        for (i in 0 until details.length()) {
            val detail = details.optJSONObject(i) ?: continue
            val groupName = JsonAndGlideHelper.optStringOrNull("name", detail) ?: ""
            // A group without an items array is skipped entirely, even when it has a name.
            val itemsJson = detail.optJSONArray("items") ?: continue
            val items = ArrayList<BusinessProfileContactItem>(itemsJson.length())
            for (j in 0 until itemsJson.length()) {
                val item = itemsJson.optJSONObject(j) ?: continue
                // Items without a display value are skipped.
                val displayValue = JsonAndGlideHelper.optStringOrNull("displayVal", item) ?: continue
                items.add(
                    BusinessProfileContactItem(
                        type = JsonAndGlideHelper.optStringOrNull("type", item) ?: "",
                        displayVal = displayValue,
                        valRaw = JsonAndGlideHelper.optStringOrNull("val", item) ?: "",
                        name = JsonAndGlideHelper.optStringOrNull("name", item),
                        img = JsonAndGlideHelper.optStringOrNull("img", item),
                    )
                )
            }
            // A group whose every item was skipped is dropped, so callers never receive empty
            // groups.
            if (items.isNotEmpty()) {
                groups.add(BusinessProfileContactGroup(groupName, items))
            }
        }
    }
    return BusinessProfileContacts(name, groups)
}
