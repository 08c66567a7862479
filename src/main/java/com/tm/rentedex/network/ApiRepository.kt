package com.tm.rentedex.network

import android.content.Context
import com.tm.rentedex.utils.RouteHelper
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.ScanSessionManager
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Central API orchestrator.
 *
 * This class only builds Retrofit call sites and executes them.
 */
class ApiRepository @JvmOverloads constructor(
    context: Context,
    settings: SettingsStore = SettingsStore(context),
    private val authHelper: RouteHelper = RouteHelper()
) {
    private val prefs: SettingsStore = settings

    /**
     * Held instead of the caller's context so this long-lived object doesn't keep an Activity
     * alive; also passed to ScanSessionManager when a token is consumed.
     */
    private val appContext = context.applicationContext

    // ---------------------------------------------------------
    //  PUBLIC API
    // ---------------------------------------------------------

    suspend fun postRequest(
        apiEndPoint: String,
        params: Map<String, String> = emptyMap(),
        multiPartParams: Map<String, String> = emptyMap(),
        authHeaderOverride: String? = null,
        includeCommonParams: Boolean = true,
        retryWithFreshToken: Boolean = false,
    ): String =
        executeRequest(authHeaderOverride, includeCommonParams, retryWithFreshToken) { service, authHeader ->
            if (multiPartParams.isEmpty()) {
                // With no multipart params, the request goes out as plain params through the JSON
                // call.
                service.postRequestJson(apiEndPoint, params, authHeader).string()
            } else {
                val typePart = toRequestBody("multipart/form-data")
                val aggregatedFiles = mutableMapOf<String, RequestBody>()
                val aggregatedValues = mutableMapOf<String, RequestBody>()
                for ((key, value) in multiPartParams) {
                    // Each value becomes its own part body, typed as JSON unless it is empty. No
                    // file parts are added here.
                    aggregatedValues[key] = toRequestBody(value)
                }
                service.postRequest(apiEndPoint, typePart, aggregatedFiles, aggregatedValues, authHeader)
            }
        }

    suspend fun sendRequest(
        apiEndPoint: String,
        params: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        method: String? = null,
        authHeaderOverride: String? = null,
        includeCommonParams: Boolean = true,
    ): String =
        executeRequest(authHeaderOverride, includeCommonParams, false) { service, authHeader ->
            service.sendRequestForm(apiEndPoint, params, headers, method, authHeader).string()
        }

    /** POST of a JSON [body], with [params] in the query. */
    suspend fun postJson(
        apiEndPoint: String,
        params: Map<String, String> = emptyMap(),
        body: String,
    ): String =
        executeRequest(null, true, false) { service, _ ->
            service.post(apiEndPoint, params, toRequestBody(body))
        }

    suspend fun getRequest(
        apiEndPoint: String,
        params: Map<String, String>,
    ): String =
        executeRequest(null, true, false) { service, authHeader ->
            service.postFormRequestIM(apiEndPoint, emptyMap(), params, authHeader).string()
        }

    suspend fun getWithHeaders(
        apiEndPoint: String,
        params: Map<String, String>,
        headers: Map<String, String> = emptyMap(),
    ): String =
        executeRequest(null, true, false) { service, authHeader ->
            service.getRequestWithHeaders(apiEndPoint, params, headers, authHeader).string()
        }

    suspend fun getConditional(
        segment: String,
        queryParams: Map<String, String>,
        ifNoneMatch: String? = null,
    ): NetworkResult {
        // The stored auth header is read once and reused for both attempts, even if the token
        // value changes.
        val authHeader = prefs.getAuthHeader()
        val serverUrl = authHelper.serverUrl(prefs, null)
        return try {
            fetchConditional(serverUrl, authHeader, segment, queryParams, ifNoneMatch)
        } catch (t: Exception) {
            // Rethrown so coroutine cancellation still propagates instead of turning into an Error
            // result.
            if (t is CancellationException) throw t
            val otherServerUrl = authHelper.serverUrl(prefs, serverUrl)
            // If a second lookup returns the same value, a retry would repeat the same call. A
            // null code marks this as a failure with no HTTP status.
            if (otherServerUrl == serverUrl) return NetworkResult.Error(null)
            try {
                fetchConditional(otherServerUrl, authHeader, segment, queryParams, ifNoneMatch)
            } catch (t: Exception) {
                if (t is CancellationException) throw t
                NetworkResult.Error(null)
            }
        }
    }

    /** PUT of a JSON [body], with [params] in the query and extra [headers]. */
    suspend fun putJson(
        apiEndPoint: String,
        params: Map<String, String>,
        headers: Map<String, String>,
        body: String,
    ): String =
        executeRequest(null, true, false) { service, _ ->
            service.putWithHeaders(apiEndPoint, params, headers, toRequestBody(body))
        }

    suspend fun putRequest(
        apiEndPoint: String,
        params: Map<String, String>,
        device_id: String?,
    ): String =
        executeRequest(null, true, false) { service, authHeader ->
            service.putRequest(apiEndPoint, params, emptyMap(), device_id, authHeader).string()
        }

    /**
     * Common params are off, so a 401 here never consumes the stored token. The body is closed
     * unread, and "" only satisfies the block's return type.
     */
    suspend fun sendDeviceUpdate(action: String) {
        executeRequest(null, false, false) { service, authHeader ->
            service.putRequest(
                ApiEndpoints.path("path.device_update"), emptyMap(), emptyMap(),
                action, authHeader
            ).close()
            ""
        }
    }

    // ---------------------------------------------------------
    //  MY OTHER PRODUCTS (ProductGateway)
    // ---------------------------------------------------------

    /** Removes [oldPhone] from the account's phones. */
    suspend fun blankPhone(oldPhone: String): String =
        postJson("path.user_phone_delete", body = JSONObject().put("phoneNumber", oldPhone.trim()).toString())

    /** Orders the VIP service for the product; the answer carries the payment page. */
    suspend fun goPremium(productId: String): String =
        postRequest("path.other_product_make_vip", mapOf("id" to productId.trim()))

    /** Takes the product off (archives it), through the business or premium path. */
    suspend fun turnOfProduct(productId: String): String = postRequest(
        if (prefs.isBusiness()) "path.other_product_archive_business" else "path.other_product_archive_premium",
        mapOf("id" to productId.trim()))

    /** Puts the archived product on again, through the business or premium path. */
    suspend fun turnOnProduct(productId: String): String = postRequest(
        if (prefs.isBusiness()) "path.other_product_restore_business" else "path.other_product_restore_premium",
        mapOf("id" to productId.trim()))

    // ---------------------------------------------------------
    //  INTERNAL: conditional GET
    // ---------------------------------------------------------

    /**
     * Conditional GET against [segment], returned as a raw string together with
     * its ETag; a 304 yields [NetworkResult.NotModified].
     */
    private suspend fun fetchConditional(
        serverUrl: String,
        authHeader: String?,
        segment: String,
        queryParams: Map<String, String>,
        ifNoneMatch: String?,
    ): NetworkResult {
        val service = ApiServiceProvider.getService(serverUrl, authHeader, true)
        val url = ApiEndpoints.url(serverUrl, segment)
        // A blank stored ETag is sent as no If-None-Match header at all.
        val matchHeader = ifNoneMatch?.takeIf { it.isNotBlank() }
        val response = service.getConditional(url, queryParams, matchHeader)
        // Checked before isSuccessful, because 304 is outside 200..299 and would otherwise be
        // reported as an error.
        if (response.code() == 304) return NetworkResult.NotModified

        if (!response.isSuccessful) {
            // Closing the unread error body releases the connection.
            response.errorBody()?.close()
            return NetworkResult.Error(response.code())
        }

        // A missing body becomes "" instead of null.
        val body = response.body()?.string().orEmpty()
        val etag = response.headers()["ETag"]?.takeIf { it.isNotBlank() }
        return OkResult(body = body, etag = etag)
    }

    // ---------------------------------------------------------
    //  INTERNAL: route + auth fallback wrapper
    // ---------------------------------------------------------

    /**
     * Calls [block] with the Retrofit service bound to [serverUrl].
     *
     * On a 401 response while an auth header is set:
     *   1. If [includeCommonParams] is set and [failedToken] is still the current
     *      access token in prefs, it is consumed via [ScanSessionManager].
     *   2. If [retryWithFreshToken] is true, retries once without the auth header.
     */
    private suspend fun executeWithAuth(
        serverUrl: String?,
        authHeader: String?,
        failedToken: String?,
        includeCommonParams: Boolean,
        retryWithFreshToken: Boolean,
        block: suspend (ApiService, String?) -> String,
    ): String {
        return try {
            val service = ApiServiceProvider.getService(serverUrl, authHeader, true)
            block(service, serverUrl)
        } catch (e: HttpException) {
            // Only a 401 sent with a non-blank auth header is handled here. Every other failure
            // goes up to executeRequest.
            if (e.code() != 401 || authHeader.isNullOrBlank()) throw e

            // Consume the failed token if it is still the current one.
            if (includeCommonParams && failedToken != null && failedToken == prefs.getAccessToken()) {
                ScanSessionManager.consumeRequestToken(appContext, failedToken)
            }

            if (!retryWithFreshToken) throw e

            // The single retry drops the auth header, but the block still receives serverUrl.
            val service = ApiServiceProvider.getService(serverUrl, null, true)
            block(service, serverUrl)
        }
    }

    /**
     * Tries with the resolved server first; on a failure other than 401 re-resolves
     * once and retries if a different server comes back.
     */
    private suspend fun executeRequest(
        authHeaderOverride: String?,
        includeCommonParams: Boolean,
        retryWithFreshToken: Boolean,
        block: suspend (ApiService, String?) -> String,
    ): String {
        // An override wins over the stored header. Example: "Bearer abc" gives failedToken "abc",
        // "abc" with no space gives "abc", and a null or blank header gives null.
        val authHeader = authHeaderOverride ?: prefs.getAuthHeader()
        // Token part of the auth header (text after the first space).
        val failedToken = authHeader?.takeIf { it.isNotBlank() }
            ?.let { it.substringAfter(' ', it).trim().ifEmpty { null } }
        val serverUrl = authHelper.serverUrl(prefs, null)

        return try {
            executeWithAuth(serverUrl, authHeader, failedToken, includeCommonParams, retryWithFreshToken, block)
        } catch (primaryFail: Exception) {
            // A 401 has already been handled by executeWithAuth and is never retried with another
            // token.
            if (primaryFail is HttpException && primaryFail.code() == 401) throw primaryFail
            val otherServerUrl = authHelper.serverUrl(prefs, serverUrl)
            // There is only one extra attempt, and only when the second lookup returns a different
            // value.
            if (otherServerUrl == serverUrl) throw primaryFail
            executeWithAuth(otherServerUrl, authHeader, failedToken, includeCommonParams, retryWithFreshToken, block)
        }
    }

    /**
     * Converts a String to a RequestBody; an empty string gets a null media type.
     */
    fun toRequestBody(body: String?): RequestBody {
        val content = body.orEmpty()
        // Example: null or "" gives an empty body with no media type, while "x" gives a JSON-typed
        // body.
        return content.toRequestBody(if (content.isEmpty()) null else JSON_MEDIA_TYPE)
    }

    companion object {
        /**
         * Parsed once and shared by every body built by toRequestBody.
         */
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
