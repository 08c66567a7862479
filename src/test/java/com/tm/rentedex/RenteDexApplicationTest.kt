/*
 * Checks what RenteDexApplication.onCreate leaves in the app_settings preferences. Robolectric has
 * already run onCreate once when the application was created. The tests call it again to act as
 * later starts, changing the stored login, account list or language in between. The cases cover
 * the legacy migration flag, the seeding of the saved-account list, and the locale picked from the
 * stored language code.
 */
package com.tm.rentedex

import android.content.Context
import com.tm.rentedex.settings.SettingsStore
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The application as Robolectric starts it from the manifest, and later starts of it. */
@RunWith(RobolectricTestRunner::class)
class RenteDexApplicationTest {

    /**
     * The cast throws if the manifest names a different Application class.
     */
    private val app = RuntimeEnvironment.getApplication() as RenteDexApplication
    private val prefs = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    private val settings = SettingsStore(app)

    private fun savedUsernames() = settings.getSavedAccounts().map { it.username }

    @Test
    fun firstStartMigratesOnceAndReadiesAnEmptyAccountListWhenSignedOut() {
        // The migration marker lives in its own preference file, separate from app_settings.
        assertTrue(app.getSharedPreferences("legacy_migration", Context.MODE_PRIVATE).getBoolean("prefsDone", false))
        assertTrue(prefs.getBoolean("saved_accounts_ready", false))
        // Signed out, the ready list is an empty JSON array.
        assertEquals("[]", prefs.getString("saved_accounts", null))
        // Nothing stored: the app runs in Turkmen, whose texts live under "en".
        assertEquals("en", Locale.getDefault().language)
    }

    @Test
    fun aLaterStartAddsTheSignedInAccountOnlyWhenItIsNotSavedYet() {
        settings.saveLogin("buyer@example.com", "Bearer", "token-1")
        app.onCreate()
        // Two starts with the same login still give one entry, so an account is never duplicated.
        app.onCreate()
        assertEquals(listOf("buyer@example.com"), savedUsernames())

        settings.saveLogin("seller@example.com", "Bearer", "token-2")
        app.onCreate()
        // A second login is appended after the first, and the order is kept.
        assertEquals(listOf("buyer@example.com", "seller@example.com"), savedUsernames())
    }

    @Test
    fun seedingBeforeTheListIsReadyKeepsOnlyTheSignedInAccount() {
        // The ready flag is false and a stale list is stored, so the next start rebuilds the list
        // from the signed-in login instead of appending to it.
        prefs.edit()
            .putBoolean("saved_accounts_ready", false)
            .putString("saved_accounts", """[{"username":"stale@example.com","accessToken":"old"}]""")
            .commit()
        // An empty token type, to check the stored header.
        settings.saveLogin("buyer@example.com", "", "token-1")
        app.onCreate()
        val accounts = settings.getSavedAccounts()
        assertEquals(listOf("buyer@example.com"), accounts.map { it.username })
        // With the empty type, the authorization header still begins with "Bearer" and a space.
        assertEquals("Bearer token-1", accounts.single().authorizationHeader())
        assertTrue(prefs.getBoolean("saved_accounts_ready", false))
    }

    @Test
    fun theStoredLanguageIsTheOneTheAppStartsIn() {
        prefs.edit().putString("app_language", "ru").commit()
        app.onCreate()
        assertEquals("ru", Locale.getDefault().language)

        // An unknown code falls back to the same "en" as when nothing is stored.
        prefs.edit().putString("app_language", "something-else").commit()
        app.onCreate()
        assertEquals("en", Locale.getDefault().language)
    }
}
