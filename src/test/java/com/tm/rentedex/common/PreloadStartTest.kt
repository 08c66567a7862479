/*
 * Starts the app through its launcher with a city cache that cannot be parsed but is stamped as
 * fresh. It then waits for the preload job, which the launcher stores in AsyncLauncher.scope, to
 * complete. The assertions show that the bad file was deleted and that the timestamp stays unset,
 * because the fetch that follows fails without a server.
 */
package com.tm.rentedex.common

import android.content.Context
import com.tm.rentedex.AppStart
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The reference-data preload (cities, brands, body types, categories, colours, tags, news) that the launcher starts. */
@RunWith(RobolectricTestRunner::class)
class PreloadStartTest {

    @Test
    fun theLauncherStartsThePreloadWhichDropsAnUnreadableCityCacheAndEndsWithoutAServer() {
        val app = RuntimeEnvironment.getApplication()
        // The preload is started once per process; this test's app is a fresh process.
        AsyncLauncher.scope = null
        // This is not valid JSON, and the fresh timestamp below would otherwise mark the cache as
        // not needing a fetch.
        val cities = File(app.getDir("profile", Context.MODE_PRIVATE), "cities.json").apply { writeText("{not a list") }
        SettingsStore(app).citiesLastUpdated = System.currentTimeMillis()

        AppStart.main()

        val preload = AsyncLauncher.scope
        // A non-null scope shows that AppStart.main started a new preload after the reset above.
        assertTrue(preload != null && AppStart.idleUntil(20_000) { preload.isCompleted })
        // The unreadable list was dropped to be fetched again; without a server nothing was cached.
        assertFalse(cities.exists())
        // Dropping the file also cleared its timestamp, and the failed fetch did not set it again.
        assertNull(SettingsStore(app).citiesLastUpdated)
    }
}
