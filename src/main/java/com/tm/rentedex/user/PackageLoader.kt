/*
 * Fetches the user's package in the selected language and turns the response into a UserBase
 * state. A true status together with a package object gives ContentState. Any other body is parsed
 * as a server error, and thrown exceptions are mapped to ListLoadError, both as FailedState, while
 * cancellation is rethrown. parsePackage tolerates missing or malformed fields by using null or
 * zero.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CancellationException

internal class PackageLoader(context: Context) {
    private val networkClient: ApiRepository = ApiRepository(
        context,
        SettingsStore(context)
    )
    /**
     * Used for the language lookup and for exception mapping.
     */
    private val appContext: Context = context.applicationContext

    suspend fun fetchPackage(): UserBase {
        return try {
            val language = getSelectedLanguage(appContext)
            // The selected language code goes in the lang parameter.
            val response = networkClient.getRequest(
                "path.profile_package",
                params = mapOf("lang" to language.code)
            )
            val json = JSONObject(response)
            val packageJson = json.optJSONObject("package")
            // Both conditions are required, so {"status":true} without a package object still ends
            // up in the error branch.
            if (json.optBoolean("status", false) && packageJson != null) {
                ContentState(parsePackage(packageJson))
            } else {
                val locale = getSelectedLanguage(appContext)
                // The flag is true only when Russian is selected.
                val parsed = ErrorViewUtils.parseErrorBody(
                    json,
                    locale == AppLanguage.RUSSIAN
                )
                // network is false because the server did answer.
                FailedState(ListLoadError(network = false, code = parsed.code))
            }
        } catch (error: Exception) {
            // Rethrown so that coroutine cancellation is not turned into a FailedState.
            if (error is CancellationException) {
                throw error
            }
            // If the exception cannot be mapped, the result is a non-network error with no code.
            val mapped = ErrorViewUtils.mapException(error, appContext)
                ?: ListLoadError(network = false)
            FailedState(mapped)
        }
    }

    companion object {
        // Russian only when stored explicitly, Turkmen otherwise
        private fun getSelectedLanguage(context: Context): AppLanguage {
            val stored = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
            return if (stored == AppLanguage.RUSSIAN.code) {
                AppLanguage.RUSSIAN
            } else {
                AppLanguage.TURKMEN
            }
        }

        @JvmStatic fun parsePackage(json: JSONObject): PackageDetails {
            // A missing items array yields an empty list.
            val items = json.optJSONArray("items") ?: JSONArray()
            val status = json.optStringOrNull("status")
            val statusText = json.optStringOrNull("statusText")
            val startingDate = json.optStringOrNull("startingDate")
            val endingDate = json.optStringOrNull("endingDate")
            val parsedItems = buildList {
                for (index in 0 until items.length()) {
                    // Entries that are not objects are skipped.
                    val item = items.optJSONObject(index) ?: continue
                    val title = item.optStringOrNull("title")
                    val quantity = item.optIntOrZero("quantity")
                    val available = item.optIntOrZero("available")
                    add(PackageItem(title, quantity, available))
                }
            }
            return PackageDetails(status, statusText, startingDate, endingDate, parsedItems)
        }

        private fun JSONObject.optStringOrNull(key: String): String? {
            // Absent keys, JSON null, empty strings and the literal text "null" in any case, such
            // as "NULL", all give null.
            if (!has(key) || isNull(key)) return null
            val value = optString(key)
            return value.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }

        private fun JSONObject.optIntOrZero(key: String): Int {
            if (!has(key) || isNull(key)) return 0
            // getInt accepts numeric strings, so "5" gives 5, while "abc" throws and falls back to
            // 0.
            return runCatching { getInt(key) }.getOrDefault(0)
        }
    }
}
