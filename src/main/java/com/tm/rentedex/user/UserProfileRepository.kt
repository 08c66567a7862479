/*
 * Fetches the user profile from the API and stores it in settings. fetchProfile uses the stored
 * credentials and reports success as a Boolean. runOnIo fetches with a caller-supplied
 * authorization header and returns an ApiResult without storing anything. applyProfileResponse
 * stores a response that was already fetched. Both requests send the same device and app query
 * parameters.
 */
package com.tm.rentedex.user

import android.content.Context
import android.os.Build
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class UserProfileRepository(
    context: Context,
    val prefs: SettingsStore = SettingsStore(context)
) {
    private val apiClient = ApiRepository(context, prefs)
    private val appContext = context.applicationContext

    suspend fun fetchProfile(): Boolean = try {
        val response = apiClient.postRequest(
            "path.get_profile",
            params = buildQueryParams()
        )
        val json = JSONObject(response)
        prefs.applyProfileJson(json)
        // Reached only after the request, the JSON parsing and the storing have all succeeded.
        prefs.removeCurrentAccount()
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }

    /**
     * Fetches the profile with the given authorization header instead of the stored one, on the IO
     * dispatcher. HTTP 401 gives Unauthorized; any other failure gives FailedResult.
     */
    suspend fun runOnIo(authHeader: String): ApiResult = withContext(Dispatchers.IO) {
        try {
            val response = apiClient.postRequest(
                "path.get_profile",
                params = buildQueryParams(),
                authHeaderOverride = authHeader,
                includeCommonParams = false,
            )
            ApiResult.Success(JSONObject(response))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // Other HTTP codes carry their status, so 500 gives FailedResult(null, 500); non-HTTP
            // failures carry no code.
            if (e.code() == 401) ApiResult.Unauthorized else FailedResult(null, e.code())
        } catch (e: Exception) {
            FailedResult(null, null)
        }
    }

    // Runs on the IO dispatcher.
    suspend fun applyProfileResponse(response: String): Boolean = withContext(Dispatchers.IO) {
        // Malformed JSON throws out of this call rather than returning false.
        prefs.applyProfileJson(JSONObject(response))
        true
    }

    private fun buildQueryParams(): Map<String, String> {
        return ApiEndpoints.params(
            "query.dev_id" to prefs.getAndroidId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.device" to SettingsStore.getDeviceName(),
            "query.os_version" to (Build.VERSION.RELEASE ?: ""),
            "query.firebase_id" to prefs.getFirebaseId()
        )
    }

    private fun JSONObject.optStringOrNull(key: String): String? {
        if (!has(key) || isNull(key)) return null
        return optString(key).takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
    }
}
