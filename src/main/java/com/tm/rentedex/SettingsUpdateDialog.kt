/*
 * Wraps the welcome screen's startup work as a suspend function on a CoroutineScope; invoking it
 * suspends the caller until the stored activity's welcomeStartupCoroutine returns.
 */
package com.tm.rentedex

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launcher's startup job: brings the settings up to date (or shows the retry/exit dialog when
 * that fails), then opens the main screen.
 */
internal class SettingsUpdateDialog(
    private val activity: WelcomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.welcomeStartupCoroutine()
    }
}
