/*
 * Runs the welcome screen's startup: it stores the push token, migrates old preferences, starts
 * loading reference data and ads, then fetches settings on the IO dispatcher and branches on the
 * result. Either non-failure result waits up to five seconds for preloading before it opens the
 * main screen. A failure shows a no-connection dialog with retry and cancel buttons.
 */
package com.tm.rentedex

import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.ad.AdDependencies
import com.tm.rentedex.ad.AdsRefresher
import com.tm.rentedex.common.AsyncLauncher
import com.tm.rentedex.notification.FirebaseTokenStore
import com.tm.rentedex.settings.Failure
import com.tm.rentedex.settings.SettingsResultReady
import com.tm.rentedex.settings.Success
import com.tm.rentedex.settings.FetchSettingsSuspend
import com.tm.rentedex.WelcomeActivity.Companion.launchMainAndFinish
import com.tm.rentedex.user.LegacyPrefsMigrator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun WelcomeActivity.welcomeStartupCoroutine() {
    FirebaseTokenStore.storeToken(applicationContext)
    LegacyPrefsMigrator.migrateLegacyPrefs(applicationContext)
    // Returns before any loading starts if the main screen is already launched or the activity is
    // closing.
    if (launchedMain || isFinishing) return
    val referenceData = AsyncLauncher.getOrStartReferenceData(applicationContext)
    val ads = AdsRefresher.loadIntoPrefs(AdDependencies(applicationContext.applicationContext))
    val settings = binding
    when (withContext(Dispatchers.IO) { settings.FetchSettingsSuspend() }) {
        SettingsResultReady -> {
            // Preloading gets at most 5 s before the main screen opens
            withTimeoutOrNull(5000) { awaitReferenceAdsCoroutine(referenceData, ads) }
            // Checked again because the activity may have launched main or started finishing
            // during the wait.
            if (launchedMain || isFinishing) return
            launchMainAndFinish(this)
        }
        Success.INSTANCE -> {
            // This branch waits only for ads. On timeout the wait is abandoned, but the deferred
            // loads keep running.
            withTimeoutOrNull(5000) { awaitAdsCoroutine(ads) }
            if (launchedMain || isFinishing) return
            launchMainAndFinish(this)
        }
        is Failure -> {
            if (isFinishing) return
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.no_connection_title)
            builder.setMessage(R.string.no_connection_message)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.retry, DialogClickHandler(this, 0))
                .setNegativeButton(R.string.cancel, DialogClickHandler(this, 1)).show()
        }
    }
}
