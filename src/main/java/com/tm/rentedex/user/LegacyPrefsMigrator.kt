/*
 * Moves a login kept in the old default shared preferences into the current session store, at most
 * once per install. The legacy token is first checked against the server with an eight-second
 * limit. A valid token is stored with the returned profile, and a rejected one is discarded.
 * Either outcome, or missing legacy data, clears the legacy keys and sets a marker so later calls
 * return at once.
 */
package com.tm.rentedex.user

import android.content.Context
import android.content.SharedPreferences
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.withTimeoutOrNull

internal object LegacyPrefsMigrator {
    internal suspend fun migrateLegacyPrefs(context: Context) {
        val app = context.applicationContext
        val migrationMarkerPrefs = app.getSharedPreferences("legacy_migration", Context.MODE_PRIVATE)
        if (migrationMarkerPrefs.getBoolean("loginDone", false)) {
            return
        }

        val legacyPrefs = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)
        val legacyUsername = legacyPrefs.getString("username", null)?.trim().orEmpty()
        val legacyAccessToken = legacyPrefs.getString("access_token", null)?.trim().orEmpty()
        val prefs = SettingsStore(app)

        if (legacyUsername.isEmpty() || legacyAccessToken.isEmpty() || prefs.isLoggedIn()) {
            clearLegacyPrefs(migrationMarkerPrefs, legacyPrefs)
            return
        }

        // A missing or blank token type falls back to "Bearer".
        val legacyTokenType = legacyPrefs.getString("token_type", null)
            ?.trim()
            ?.takeIf(String::isNotEmpty)
            ?: "Bearer"

        // Yields null when validation takes longer than 8_000 ms.
        val validationResult = withTimeoutOrNull(8_000L) {
            ValidateTokenCoroutine(app, prefs, legacyTokenType, legacyAccessToken).invoke()
        }

        // Failures and timeouts leave both the legacy data and the marker untouched, so the next
        // call tries the migration again.
        when (validationResult) {
            is ApiResult.Success -> {
                UserSessionRepository(app).storeLoginWithProfile(
                    identifier = legacyUsername,
                    tokenType = legacyTokenType,
                    bearer = legacyAccessToken,
                    profile = validationResult.json,
                )
                clearLegacyPrefs(migrationMarkerPrefs, legacyPrefs)
            }

            ApiResult.Unauthorized -> {
                clearLegacyPrefs(migrationMarkerPrefs, legacyPrefs)
            }

            is FailedResult,
            null,
            -> Unit
        }
    }

    private fun clearLegacyPrefs(
        migrationMarkerPrefs: SharedPreferences,
        legacyPrefs: SharedPreferences,
    ) {
        legacyPrefs.edit()
            .remove("username")
            .remove("token_type")
            .remove("access_token")
            .apply()
        migrationMarkerPrefs.edit().putBoolean("loginDone", true).apply()
    }
}
