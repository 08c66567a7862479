/*
 * Fetches this device's phone list from the server and turns the reply into a UserSettingsBase:
 * PhonesContent on success, or FailedState2 with a ListLoadError otherwise. While a user is logged
 * in, the raw phones array is also written to a private cache file, which
 * LoadCachedPhonesCoroutine reads back, and the write time is stored in prefs. Server-reported
 * failures, HTTP error bodies and other exceptions each map to an error reason, but coroutine
 * cancellation is passed on rather than turned into a state.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import java.io.File
import java.util.concurrent.CancellationException
import org.json.JSONObject
import retrofit2.HttpException
import app.ui.ListLoadError
import app.ui.ErrorViewUtils

internal class FetchUserPhonesCoroutine(
    private val repository: UserPhoneRepository,
) {
    internal suspend operator fun invoke(): UserSettingsBase {
        return try {
            // A reply that is not a String makes this cast throw, and the generic handler below
            // maps that to an error.
            val response = repository.authHelper.postRequest(
                "path.user_phone_list",
                params = ApiEndpoints.params("query.dev_id" to repository.prefs.getAndroidId()),
            ) as String

            val root = JSONObject(response)
            if (!root.optBoolean("status", false)) {
                return FailedState2(
                    ListLoadError(network = false, code = repository.repositoryReason(root)),
                )
            }

            val phonesArray = root.optJSONArray("phones")
            val phones = UserPhoneRepository.parsePhoneList(phonesArray)
            if (repository.prefs.isLoggedIn()) {
                val userDir = repository.appContext.getDir("profile", Context.MODE_PRIVATE)
                val cacheFile = File(userDir, "user_phones.json")
                cacheFile.parentFile?.mkdirs()
                // A missing phones array is cached as "[]" so the file still parses as a JSON
                // array.
                cacheFile.writeText(phonesArray?.toString() ?: "[]", Charsets.UTF_8)
                repository.prefs.setUserPhonesLastUpdated(System.currentTimeMillis())
                // The session may have ended while the cache was written
                if (repository.prefs.isLoggedIn().not()) {
                    repository.clearCachedPhones()
                }
            }
            PhonesContent(phones = phones)
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the calling coroutine propagates instead of becoming a
            // FailedState2.
            throw cancellation
        } catch (exception: Exception) {
            // Only an HttpException whose error body parses and yields a reason gets that server
            // code; every other case falls through to the generic exception mapping.
            val reason = (exception as? HttpException)
                ?.let { UserPhoneRepository.parseErrorBody(it) }
                ?.let { repository.repositoryReason(it) }
            if (reason != null) {
                return FailedState2(
                    ListLoadError(network = false, code = reason),
                )
            }

            FailedState2(
                ErrorViewUtils.mapException(exception, repository.appContext)
                    ?: ListLoadError(network = false),
            )
        }
    }
}
