/*
 * Talks to the user-phone API and manages the cached phone list. addPhone and confirmPhone build
 * JSON bodies that include the device id, then go through sendPhoneRequest. That method posts via
 * ApiRepository and maps either the reply or a JSON HTTP error body into a UserPhoneBase result,
 * with EmptyResult for anything it cannot read. The cache is a file in the private "profile"
 * directory plus a last-updated timestamp in SettingsStore, and isCacheExpired checks that
 * timestamp against cacheDuration. The companion's parsers are used here and are also reachable
 * from other code in the module.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class UserPhoneRepository(
    context: Context,
    val prefs: SettingsStore = SettingsStore(context)
) {
    /**
     * Used for the cache directory and for reading the language setting in parseFailure.
     */
    val appContext = context.applicationContext
    val authHelper = ApiRepository(
        context = context,
        settings = prefs
    )

    suspend fun fetchPhones(): UserSettingsBase {
        return withContext(Dispatchers.IO) {
            // Runs on IO and passes the repository itself to FetchUserPhonesCoroutine, which
            // produces the result.
            FetchUserPhonesCoroutine(this@UserPhoneRepository)()
        }
    }

    suspend fun addPhone(phoneNumber: String): UserPhoneBase {
        val body = JSONObject()
            .put("phoneNumber", phoneNumber)
            .put("devId", prefs.getAndroidId())

        // The reply is interpreted with the ADD rules in parseResponse.
        return sendPhoneRequest(
            path = "path.user_phone_add",
            body = body,
            action = HttpMethod.ADD
        )
    }

    suspend fun confirmPhone(
        confirmationId: String,
        code: String
    ): UserPhoneBase {
        val body = JSONObject()
            .put("confirmationId", confirmationId)
            .put("code", code)
            .put("devId", prefs.getAndroidId())

        // With CONFIRM, a successful status yields AuthSuccess and a failure reads localized text
        // fields.
        return sendPhoneRequest(
            path = "path.user_phone_confirm",
            body = body,
            action = HttpMethod.CONFIRM
        )
    }

    fun clearCachedPhones() {
        // A failed delete is ignored, and the timestamp is still cleared, so isCacheExpired
        // returns true afterwards.
        runCatching {
            val dir = appContext.getDir("profile", Context.MODE_PRIVATE)
            File(dir, "user_phones.json").delete()
        }

        prefs.setUserPhonesLastUpdated(null)
    }

    // A missing or non-positive timestamp counts as expired.
    fun isCacheExpired(): Boolean {
        val sharedPreferences = prefs.sharedPreferences
        val lastUpdated = if (sharedPreferences.contains("userPhonesLastUpdated")) {
            // A stored 0 or a negative value becomes null, just like a missing key.
            sharedPreferences.getLong("userPhonesLastUpdated", 0L).takeIf { it > 0L }
        } else {
            null
        }

        if (lastUpdated == null) return true

        // The boundary counts as expired: updated 30 minutes ago gives 1,800,000 < 3,600,000 and
        // is fresh, while exactly one hour ago is stale.
        return System.currentTimeMillis() - lastUpdated >= cacheDuration
    }

    internal suspend fun sendPhoneRequest(
        path: String,
        body: JSONObject,
        action: HttpMethod
    ): UserPhoneBase {
        return try {
            val response = authHelper.postJson(
                path,
                body = body.toString()
            )
            parseResponse(
                json = JSONObject(response),
                action = action
            )
        } catch (throwable: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of turning
            // into EmptyResult.
            if (throwable is CancellationException) {
                throw throwable
            }

            // Only an HTTP error whose body parses as JSON becomes a failure result. Network
            // errors, unparsable replies and non-JSON error bodies all end as EmptyResult.
            if (throwable is HttpException) {
                val errorJson = parseErrorBody(throwable)
                if (errorJson != null) {
                    return parseFailure(
                        json = errorJson,
                        action = action
                    )
                }
            }

            EmptyResult
        }
    }

    private fun parseResponse(
        json: JSONObject,
        action: HttpMethod
    ): UserPhoneBase {
        // A missing or false "status" takes the failure path even when the HTTP call itself
        // succeeded.
        if (!json.optBoolean("status", false)) {
            return parseFailure(
                json = json,
                action = action
            )
        }

        return when (action) {
            HttpMethod.ADD -> {
                // alreadyConfirmed is checked before codeSent, so a reply with both flags gives
                // AlreadyConfirmed.
                if (json.optBoolean("alreadyConfirmed", false)) {
                    AlreadyConfirmed(
                        phoneNumber = json.optString("phoneNumber")
                    )
                } else if (json.optBoolean("codeSent", false)) {
                    // A code-sent reply without a non-blank confirmationId cannot be confirmed
                    // later, so it yields EmptyResult.
                    val confirmationId = json.optString("confirmationId").takeIf { it.isNotBlank() }
                    if (confirmationId != null) {
                        // Missing fields get defaults. resendAfterSeconds defaults to 60 and is
                        // clamped so -5 gives 0, and a codeLength of 0 or less, or a missing one,
                        // gives 6.
                        CodeSent(
                            confirmationId = confirmationId,
                            resendAfterSeconds = json.optInt("resendAfterSeconds", 60).coerceAtLeast(0),
                            phoneNumber = json.optString("phoneNumber"),
                            codeLength = json.optInt("codeLength", 6).takeIf { it > 0 } ?: 6
                        )
                    } else {
                        EmptyResult
                    }
                } else {
                    EmptyResult
                }
            }

            else -> {
                // Every action other than ADD that gets a successful status maps to AuthSuccess.
                AuthSuccess(
                    phoneNumber = json.optString("phoneNumber")
                )
            }
        }
    }

    private fun parseFailure(
        json: JSONObject,
        action: HttpMethod
    ): UserPhoneBase {
        // CONFIRM failures prefer the text in the app language and fall back to the other one.
        // Russian tries textRu then text, and any other setting tries text then textRu.
        if (action == HttpMethod.CONFIRM) {
            val isRussian =
                appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .getString("app_language", null) == AppLanguage.RUSSIAN.code
            val localizedText = if (isRussian) {
                json.readNonEmptyString("textRu")
            } else {
                json.readNonEmptyString("text")
            }
            val fallbackText = if (isRussian) {
                json.readNonEmptyString("text")
            } else {
                json.readNonEmptyString("textRu")
            }

            val message = localizedText ?: fallbackText
            if (message != null) {
                return AuthRejected(message)
            }
        } else {
            // Non-CONFIRM failures use only "reason".
            val reason = json.readReason()
            if (reason != null) {
                return AuthRejected(reason)
            }
        }

        // A failure with no usable message gives EmptyResult.
        return EmptyResult
    }

    /** The "reason" of a failed answer, or null. */
    fun repositoryReason(json: JSONObject): String? = json.readReason()

    companion object {
        val cacheDuration: Long = TimeUnit.HOURS.toMillis(1) // how long considering cache fresh
        // Shared IO scope with a SupervisorJob, so one failing child does not cancel the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        // A null array gives an empty list. Entries that are not objects or lack a non-empty
        // phoneNumber are skipped, and flags default to false. For example, [{"phoneNumber":"x"},
        // 5] yields one phone with null confirmedDate and listing counts 0 and 0.
        fun parsePhoneList(array: JSONArray?): List<UserPhone> {
            if (array == null) return emptyList()

            return buildList {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    val phoneNumber = item.readNonEmptyString("phoneNumber") ?: continue
                    val listings = item.optJSONObject("listings")
                    add(
                        UserPhone(
                            phoneNumber,
                            item.optBoolean("loginNumber", false),
                            item.optBoolean("deletable", false),
                            item.readNonEmptyString("confirmedDate"),
                            UserPhoneListings(
                                listings?.readInt("total") ?: 0,
                                listings?.readInt("otherDevice") ?: 0
                            )
                        )
                    )
                }
            }
        }

        // Reading the error body can throw, so a read failure, a blank body or non-JSON text all
        // return null.
        internal fun parseErrorBody(throwable: HttpException): JSONObject? {
            val raw = runCatching {
                throwable.response()?.errorBody()?.string()
            }.getOrNull()
                ?.trim()
                .orEmpty()

            if (raw.isEmpty()) return null

            return runCatching { JSONObject(raw) }.getOrNull()
        }

        // An absent key, a JSON null, or a value getInt rejects all read as 0.
        private fun JSONObject.readInt(name: String): Int =
            if (has(name) && !isNull(name)) {
                runCatching { this.getInt(name) }.getOrDefault(0)
            } else {
                0
            }

        // Rejects an absent key, a JSON null, an empty string and the literal text "null" in any
        // case, so none of them reach the UI as a value.
        private fun JSONObject.readNonEmptyString(name: String): String? {
            if (!has(name) || isNull(name)) return null

            return optString(name)
                .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }

        // No presence check is needed here, since a missing "reason" comes back empty from
        // optString and becomes null.
        private fun JSONObject.readReason(): String? =
            optString("reason")
                .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
    }
}
