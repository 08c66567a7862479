/*
 * Wraps the logout endpoint for session work: logoutWithRetry gets a server from RouteHelper and
 * posts through postLogout, and on failure retryLogout asks RouteHelper for another server and
 * tries once more. The companion turns a sessions payload into UserSessions, reading each field
 * through optStringOrNull so missing, JSON null, empty or "null" values all become Kotlin null.
 * The settings store and API client are built from the application context.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.utils.RouteHelper
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.network.ApiService
import com.tm.rentedex.network.ApiServiceProvider
import com.tm.rentedex.settings.SettingsStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.HttpException

/** Network calls and parsing for user sessions. */
internal class SessionRepository(context: Context) {
    val prefs = SettingsStore(context.applicationContext)
    val apiClient = ApiRepository(context.applicationContext, prefs)
    val tokenHelper = RouteHelper()

    /**
     * Posts [payload] to the logout endpoint. Any failure other than HTTP 401 is retried
     * once against the next domain.
     */
    suspend fun logoutWithRetry(
        payload: JSONObject,
    ): JSONObject? {
        val primaryToken = prefs.getAuthHeader()
        val alternativeDomain = RouteHelper.serverUrl(prefs, null)
        return try {
            postLogout(alternativeDomain, primaryToken, payload)
        } catch (e: HttpException) {
            // Callers get null both for a 401 and for a failed retry, so the two cases look the
            // same to them.
            if (e.code() == 401) null
            else retryLogout(alternativeDomain, primaryToken, payload)
        } catch (e: Exception) {
            retryLogout(alternativeDomain, primaryToken, payload)
        }
    }

    suspend fun retryLogout(
        domain: String,
        token: String?,
        payload: JSONObject,
    ): JSONObject? {
        val retryDomain = RouteHelper.serverUrl(prefs, domain)
        // When RouteHelper gives back the same domain there is no other server, so null is
        // returned without a second request; any exception from the retry also becomes null.
        return if (retryDomain == domain) null
        else try {
            postLogout(retryDomain, token, payload)
        } catch (e: Exception) {
            null
        }
    }

    /** One-shot logout POST against [domain]. */
    suspend fun postLogout(
        domain: String,
        token: String?,
        payload: JSONObject,
    ): JSONObject {
        val service: ApiService = ApiServiceProvider.getService(domain, token, true)
        val url = ApiEndpoints.url(domain, "path.auth_logout")
        // The response text is parsed as a JSON object; a body that is not one makes the
        // JSONObject constructor throw, which the callers above catch.
        return JSONObject(service.post(url, emptyMap(), payload.toString().toRequestBody(JSON_MEDIA_TYPE)))
    }

    companion object {
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        fun parseSessions(
            @Suppress("UNUSED_PARAMETER") repository: SessionRepository,
            payload: JSONObject,
        ): UserSessions {
            // Without a sessions object the result is empty: no current session and no others.
            val sessionsJson = payload.optJSONObject("sessions")
                ?: return UserSessions(current = null, others = emptyList())

            val otherArray = sessionsJson.optJSONArray("others")
            val others = buildList {
                if (otherArray != null) {
                    for (i in 0 until otherArray.length()) {
                        // Entries of others that are not JSON objects are skipped rather than
                        // failing the parse.
                        otherArray.optJSONObject(i)?.let { add(parseSession(it)) }
                    }
                }
            }
            val current = sessionsJson.optJSONObject("current")?.let { parseSession(it) }
            return UserSessions(current = current, others = others)
        }

        fun parseSession(json: JSONObject): UserSession = UserSession(
            id = optStringOrNull("id", json),
            device = optStringOrNull("device", json),
            appType = optStringOrNull("appType", json),
            appVersion = optStringOrNull("appVersion", json),
            osVersion = optStringOrNull("osVersion", json),
            lastActive = optStringOrNull("lastActive", json),
        )

        /** Returns the value at [key], or null when it is missing, JSON null, empty or the text "null". */
        fun optStringOrNull(key: String, json: JSONObject): String? {
            // For example {"id":"NULL"} gives null through the case-insensitive check, while
            // {"id":7} gives "7".
            val raw = if (!json.has(key) || json.isNull(key)) null else json.optString(key)
            return raw?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }
    }
}
