/*
 * Checks a token by passing it, joined with its type (for example "Bearer abc"), to
 * UserProfileRepository.runOnIo and returning that ApiResult unchanged.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.settings.SettingsStore

internal class ValidateTokenCoroutine(
    private val app: Context,
    private val prefs: SettingsStore,
    private val tokenType: String,
    private val accessToken: String,
) {
    internal suspend operator fun invoke(): ApiResult {
        return UserProfileRepository(app, prefs).runOnIo(
            "$tokenType $accessToken",
        )
    }
}
