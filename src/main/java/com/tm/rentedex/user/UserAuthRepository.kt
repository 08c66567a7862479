/*
 * Posts authentication JSON to the server and maps the replies to result types. Each request gets
 * a base URL, builds the endpoint URL from a path key through ApiEndpoints, gets an ApiService and
 * posts the payload as UTF-8 JSON. Any failure comes back as null instead of an exception.
 * register and logout ask RouteHelper for their base URL, while postRequest takes one from the
 * caller. parseAuthResult and toErrorResult turn reply objects into AuthResult and PhoneResult
 * values, and buildDeviceJson gathers device fields from SettingsStore.
 */
package com.tm.rentedex.user

import android.content.Context
import android.os.Build
import com.tm.rentedex.utils.RouteHelper
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.network.ApiService
import com.tm.rentedex.network.ApiServiceProvider
import com.tm.rentedex.settings.SettingsStore
import java.io.IOException
import java.util.concurrent.CancellationException
import language.AppLanguage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.HttpException

class UserAuthRepository(context: Context) {
    val appContext = context.applicationContext
    val settings = SettingsStore(appContext)
    val apiRepository = ApiRepository(appContext, settings)
    private val hostResolver = RouteHelper()

    suspend fun register(payload: JSONObject): JSONObject? {
        val baseUrl = hostResolver.serverUrl(settings, null)
        return try {
            val url = ApiEndpoints.url(baseUrl, "path.auth_register")
            val service = ApiServiceProvider.getService(baseUrl, null, true) as ApiService
            val response = service.post(url, emptyMap(), payload.toString().toRequestBody(JSON_MEDIA_TYPE))
            JSONObject(response)
        } catch (e: HttpException) {
            // Only 5xx replies call serverUrl again with the failed URL; 4xx replies just return
            // null.
            if (e.code() in 500..599) {
                hostResolver.serverUrl(settings, baseUrl)
            }
            null
        } catch (_: IOException) {
            // Network-level failures such as timeouts also call serverUrl with the failed URL
            // before returning null.
            hostResolver.serverUrl(settings, baseUrl)
            null
        } catch (_: Exception) {
            null
        }
    }

    suspend fun logout(payload: JSONObject, token: String): JSONObject? {
        val baseUrl = hostResolver.serverUrl(settings, null)
        return try {
            val url = ApiEndpoints.url(baseUrl, "path.auth_logout")
            // Unlike register, the caller's token is passed to the service for this request.
            val service = ApiServiceProvider.getService(baseUrl, token, true) as ApiService
            val response = service.post(url, emptyMap(), payload.toString().toRequestBody(JSON_MEDIA_TYPE))
            JSONObject(response)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
    }

    fun parseAuthResult(json: JSONObject): AuthResult {
        val status = json.optBoolean("status", false)
        // A reply counts as success only when status is true and all three fields are present. A
        // missing status reads as false.
        if (!status || !json.has("username") || !json.has("token_type") || !json.has("access_token")) {
            return AuthTokenMissing
        }
        return AuthSuccess2(
            json.getString("username"),
            json.getString("token_type"),
            json.getString("access_token")
        )
    }

    fun toErrorResult(json: JSONObject): PhoneResult {
        val prefs = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val savedCode = prefs.getString("app_language", null)
        // Only a saved Russian code selects Russian. A missing code or any other code falls back
        // to Turkmen.
        val isRuSelected = (if (savedCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN) == AppLanguage.RUSSIAN
        val primary = (if (isRuSelected) json.optString("textRu") else json.optString("text")).takeIf { it.isNotBlank() }
        val secondary = (if (isRuSelected) json.optString("text") else json.optString("textRu")).takeIf { it.isNotBlank() }
        // The text in the selected language wins and the other language is the fallback. When both
        // are blank or absent, optString gives an empty string and the result carries no message.
        val base = primary ?: secondary ?: return PhoneResult.ErrorNoMessage
        val reason = json.optString("reason").takeIf { it.isNotBlank() }
        // The reason is appended without a space, so text "Error" with reason "42" gives
        // "Error(42)".
        val message = if (reason != null) "$base($reason)" else base
        return PhoneResult.Rejected(message)
    }

    suspend fun postRequest(baseUrl: String, endpointPath: String, payload: JSONObject): JSONObject? {
        // Токен здесь не передаётся, поэтому проверка ответа 401 ниже не срабатывает.
        val accessToken: String? = null
        return try {
            val url = ApiEndpoints.url(baseUrl, endpointPath)
            val service = ApiServiceProvider.getService(baseUrl, null, true) as ApiService
            val response = service.post(url, emptyMap(), payload.toString().toRequestBody(JSON_MEDIA_TYPE))
            JSONObject(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401 && !accessToken.isNullOrBlank()) {
                // Keeps the text before the first space, so "abc def" becomes "abc"; a value
                // without spaces is kept whole.
                val sentToken = accessToken.substringBefore(' ').trim()
                val currentToken = settings.getAccessToken()
                if (sentToken.isNotEmpty() && sentToken == currentToken) {
                    ScanSessionManager.consumeRequestToken(appContext, sentToken)
                }
            }
            null
        } catch (_: Exception) {
            null
        }
    }

    fun buildDeviceJson(): JSONObject {
        val json = JSONObject()
            .put("devId", settings.getAndroidId())
            .put("appType", "android")
            .put("appVersion", "4.0.7")
            .put("device", SettingsStore.getDeviceName())
            .put("osVersion", Build.VERSION.RELEASE)
        val fbToken = settings.getFirebaseId()
        // firebaseId is added only when SettingsStore returns one, so otherwise the key is absent.
        if (fbToken != null) {
            json.put("firebaseId", fbToken)
        }
        return json
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
