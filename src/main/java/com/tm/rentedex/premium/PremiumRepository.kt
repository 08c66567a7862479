/*
 * Bundles the API client, settings store and application context used by the premium screens. It
 * builds the shared request parameters and parses the premium-types response into features and
 * plans. It also picks a localized error message from a server JSON body, ordered by the saved app
 * language.
 */
package com.tm.rentedex.premium

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage
import org.json.JSONObject

class PremiumRepository(context: Context) {

    val api = ApiRepository(context)
    val settings = SettingsStore(context)
    val appContext = context.applicationContext

    fun commonParams(): Map<String, String> {
        return mapOf(
            "devId" to settings.getAndroidId(),
            "lang" to currentLanguage().apiValue(),
            "appVersion" to "4.0.7",
            "appType" to "android"
        )
    }

    fun parsePremiumTypes(responseBody: String?): PremiumCatalog? {
        // Null, blank or malformed bodies become a null JSON object instead of throwing.
        val json = runCatching { JSONObject(responseBody.orEmpty()) }.getOrNull()

        if (json == null || !json.has("features")) {
            return null
        }

        // A "features" value that is not an array also yields null.
        val featuresArray = json.optJSONArray("features") ?: return null
        val features = mutableListOf<String>()
        for (i in 0 until featuresArray.length()) {
            val feature = featuresArray.optString(i)?.trim()
            when {
                // Entries are trimmed, then blank entries and the literal text "null" are skipped;
                // for example, ["Ads off", " ", "null"] yields only "Ads off".
                feature.isNullOrEmpty() -> Unit
                feature.equals("null", ignoreCase = true) -> Unit
                else -> features += feature
            }
        }

        // A missing profiles array is tolerated and gives an empty plan list.
        val profilesArray = json.optJSONArray("profiles")
        val profiles = mutableListOf<PremiumPlan>()
        if (profilesArray != null) {
            for (i in 0 until profilesArray.length()) {
                val profile = profilesArray.optJSONObject(i) ?: continue
                // Profiles without a usable type are dropped, and the other text fields default to
                // empty strings.
                val type = getNonEmptyString("type", profile) ?: continue
                profiles += PremiumPlan(
                    type = type,
                    typeName = getNonEmptyString("typeName", profile).orEmpty(),
                    name = getNonEmptyString("name", profile).orEmpty(),
                    price = getNonEmptyString("price", profile).orEmpty(),
                    featured = profile.optBoolean("featured")
                )
            }
        }

        return PremiumCatalog(features, profiles)
    }

    fun extractErrorMessage(json: JSONObject): String? {
        val isRussian = currentLanguage() == AppLanguage.RUSSIAN
        // In Russian the Ru keys are tried first; otherwise the plain keys come first, with the
        // other language as backup.
        val localizedKeys = if (isRussian) {
            listOf("textRu", "text")
        } else {
            listOf("text", "textRu")
        }

        for (key in localizedKeys) {
            val message = getNonEmptyString(key, json)
            if (!message.isNullOrEmpty()) {
                return message
            }
        }

        // The error fields are tried only when no text field has a value, in the same language
        // order.
        val fallbackKeys = if (isRussian) {
            listOf("errorRu", "error")
        } else {
            listOf("error", "errorRu")
        }

        for (key in fallbackKeys) {
            val error = getNonEmptyString(key, json)
            if (!error.isNullOrEmpty()) {
                return error
            }
        }

        return null
    }

    // Any saved language other than Russian falls back to Turkmen
    private fun currentLanguage(): AppLanguage {
        val savedCode = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        return if (savedCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
    }

    companion object {

        fun getNonEmptyString(key: String, json: JSONObject): String? {
            // Absent keys and JSON null return null, and the check below also rejects empty
            // strings and the text "null" in any letter case.
            if (!json.has(key) || json.isNull(key)) {
                return null
            }

            val value = json.optString(key)
            return if (value.isNullOrEmpty() || value.equals("null", ignoreCase = true)) null else value
        }

    }
}
