package com.tm.rentedex.user

import android.app.Application
import android.content.Context
import com.tm.rentedex.utils.RouteHelper
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiServiceProvider
import com.tm.rentedex.settings.SettingsStore
import java.io.IOException
import java.util.concurrent.CancellationException
import language.AppLanguage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Sends auth actions as JSON posts and turns every reply or failure into an AuthResult. Only
 * coroutine cancellation escapes request().
 */
class AuthRepository(context: Application) {
    val appContext: Context = context.applicationContext
    val settings = SettingsStore(appContext)
    val baseUrlResolver = RouteHelper()

    /** Posts one auth action; requireAuth sends the stored authorization header. */
    internal suspend fun postAuthRequest(
        endpointKey: String,
        bodyJson: JSONObject,
        requireSuccess: Boolean,
        parseResponseBody: Boolean,
    ): SessionCallback = request(this, endpointKey, bodyJson, requireSuccess, parseResponseBody)

    internal suspend fun postRequest(
        endpointKey: String,
        body: JSONObject,
        withBearer: Boolean,
        saveTokens: Boolean,
    ): SessionCallback = request(this, endpointKey, body, withBearer, saveTokens)

    fun parseErrorMessage(json: JSONObject): String? = json.localizedText()

    private suspend fun postJson(
        endpoint: String,
        path: String,
        body: JSONObject,
        authHeader: String?,
        includePassword: Boolean
    ): SessionCallback {
        val url = ApiEndpoints.url(endpoint, path)
        val service = ApiServiceProvider.getService(endpoint, authHeader, includePassword)
        val request = body.toString().toRequestBody(JSON_MEDIA_TYPE)
        val text = service.post(url, emptyMap(), request)
        // A body that is not JSON counts as an empty result
        val json = runCatching { JSONObject(text) }.getOrNull() ?: return EmptyResponse
        return json.parseResponse()
    }

    /**
     * With Russian selected, "textRu" is preferred and "text" is the fallback; otherwise the order
     * is reversed. Null when both are missing, empty or the text "null".
     */
    fun JSONObject.localizedText(): String? {
        val isRu = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null) ==
                AppLanguage.RUSSIAN.code
        val preferred = if (isRu) optNonBlankString("textRu") else optNonBlankString("text")
        val fallback = if (isRu) optNonBlankString("text") else optNonBlankString("textRu")
        return preferred ?: fallback
    }

    private fun Exception.handleError(authHeader: String?): SessionCallback {
        val httpException = this as? HttpException ?: return EmptyResponse
        // An unauthorized reply for the current access token ends the session
        if (httpException.code() == 401 && !authHeader.isNullOrBlank()) {
            // For "Bearer abc" the token is "abc". A header with no space is taken whole.
            val token = authHeader.substringAfter(' ').trim()
            // Only the token still stored counts, so a 401 for an older token does not end a newer
            // session.
            if (token.isNotEmpty() && token == settings.getAccessToken()) {
                ScanSessionManager.consumeRequestToken(appContext, token)
            }
        }
        // A 429 status maps to the same result as a rate-limited body.
        if (httpException.code() == 429) return TimeoutResponse
        return responseErrorJson(httpException)?.parseResponse() ?: EmptyResponse
    }

    private fun responseErrorJson(exception: HttpException): JSONObject? {
        // Failures while reading the error body give null instead of throwing.
        val raw = runCatching { exception.response()?.errorBody()?.string() }.getOrNull()?.trim().orEmpty()
        if (raw.isEmpty()) return null
        return runCatching { JSONObject(raw) }.getOrNull()
    }

    companion object {
        internal val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        private suspend fun request(
            repo: AuthRepository,
            action: String,
            requestBody: JSONObject,
            requireAuth: Boolean,
            includePassword: Boolean
        ): SessionCallback {
            val authHeader = if (requireAuth) repo.settings.getAuthHeader() else null
            // A request that needs auth never reaches the network without a stored header.
            if (requireAuth && authHeader.isNullOrBlank()) return EmptyResponse

            val primaryUrl = RouteHelper.serverUrl(repo.settings, null)

            try {
                return repo.postJson(primaryUrl, action, requestBody, authHeader, includePassword)
            } catch (error: Exception) {
                // Rethrown so cancellation stops the coroutine instead of becoming a result.
                if (error is CancellationException) throw error
                val shouldRetry = when (error) {
                    is IOException -> true
                    is HttpException -> error.code() in 500..599
                    else -> false
                }
                // Other errors, such as 4xx statuses, are reported without a retry.
                if (!shouldRetry) return with(repo) { error.handleError(authHeader) }

                // Network and server errors are retried once against another base URL
                val fallbackUrl = RouteHelper.serverUrl(repo.settings, primaryUrl)
                // The second lookup returned the same URL, so there is no other base URL to try.
                if (fallbackUrl == primaryUrl) return with(repo) { error.handleError(authHeader) }
                try {
                    return repo.postJson(fallbackUrl, action, requestBody, authHeader, includePassword)
                } catch (retryError: Exception) {
                    if (retryError is CancellationException) throw retryError
                    // Only the retry's error is reported; the first error is dropped.
                    return with(repo) { retryError.handleError(authHeader) }
                }
            }
        }

        fun optNonEmptyString(key: String, json: JSONObject): String? = json.optNonBlankString(key)

        fun extractReason(json: JSONObject): String? = json
            .optNonBlankString("reason")
            ?.uppercase()

        /**
         * JSON null, an empty string and the text "null" in any case all give null. Whitespace
         * passes.
         */
        private fun JSONObject.optNonBlankString(key: String): String? {
            if (!has(key) || isNull(key)) return null
            return optString(key).takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }

        /**
         * Rate limiting is checked before the body is wrapped, so callers get TimeoutResponse
         * instead of the JSON.
         */
        private fun JSONObject.parseResponse(): SessionCallback {
            if (optString("error") == "too_many_requests" ||
                optNonBlankString("reason")?.equals("RATE_LIMITED", ignoreCase = true) == true
            ) {
                return TimeoutResponse
            }
            return JsonPayload(this)
        }
    }
}
