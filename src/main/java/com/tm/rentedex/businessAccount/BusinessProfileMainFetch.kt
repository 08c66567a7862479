/*
 * Loads the main data of one business profile. The invoke call trims and checks the id, reads the
 * language setting from the app_settings preferences, and posts the profile id together with
 * language, device and app parameters. It then parses the JSON body into a BusinessAccountMain.
 * Missing string fields become null, and missing flags become false.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import com.tm.rentedex.common.heroImageViewer.ProductMainVideoParser
import com.tm.rentedex.utils.JsonAndGlideHelper.optStringOrNull
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONObject

class BusinessProfileMainFetch(
    private val profileId: String,
    private val owner: BusinessRepository
) {
    suspend operator fun invoke(): BusinessAccountMain {
        val trimmed = profileId.trim()
        // A blank or whitespace-only id fails with IllegalArgumentException before any network
        // call is made.
        require(trimmed.isNotEmpty()) { "Profile id is required" }
        // Any stored value other than the Russian code, including no value, falls back to Turkmen.
        val lang = owner.appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { if (it == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }

        val body = owner.apiClient.postRequest(
            "path.business_profile_main",
            params = mapOf("profileId" to trimmed) + ApiEndpoints.params(
                "query.lang" to lang.queryValue(),
                "query.dev_id" to owner.settingsStore.deviceId(),
                "query.app_version" to "4.0.7",
                "query.app_type" to "android",
                "query.view_event" to "client"
            )
        )
        // The language is read again after the request, so a setting changed meanwhile picks the
        // description even though the request was sent with the older language.
        val currentLang = owner.appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { if (it == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }
        val isRu = currentLang == AppLanguage.RUSSIAN

        val json = JSONObject(body)
        // A number or numeric string is accepted. A missing, null, unparseable or other-typed
        // value gives 0, and negatives are clamped, so -3 gives 0, 4.9 gives 4 and "4.9" gives 0.
        val gallerySize = if (json.has("gallerySize") && !json.isNull("gallerySize")) {
            when (val raw = json.opt("gallerySize")) {
                is Number -> raw.toInt()
                is String -> raw.toIntOrNull() ?: 0
                else -> 0
            }.coerceAtLeast(0)
        } else {
            0
        }
        // The description prefers the field for the current language and falls back to the other
        // one, so Russian gets descriptionRu first and everyone else gets description first.
        return BusinessAccountMain(
            id = optStringOrNull("id", json),
            name = optStringOrNull("name", json),
            imageUrl = optStringOrNull("imageUrl", json),
            shareSiteUrl = optStringOrNull("shareSiteUrl", json),
            sinceDateStr = optStringOrNull("sinceDateStr", json),
            viewCount = optStringOrNull("viewCount", json),
            pType = optStringOrNull("pType", json),
            gallerySize = gallerySize,
            mainVideo = ProductMainVideoParser.parse(json),
            myProfile = json.optBoolean("myProfile", false),
            description = if (isRu) optStringOrNull("descriptionRu", json) ?: optStringOrNull("description", json) else optStringOrNull("description", json) ?: optStringOrNull("descriptionRu", json),
            followerCount = optStringOrNull("followerCount", json),
            following = json.optBoolean("following", false)
        )
    }
}
