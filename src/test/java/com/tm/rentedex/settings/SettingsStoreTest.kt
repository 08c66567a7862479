/*
 * Tests SettingsStore against real shared preferences under a plain Application, so the app's own
 * application class never starts. The tests cover the session and its auth header, the saved
 * accounts kept across logouts, and the profile data tied to the current user. They also cover the
 * stored values that hold reported ids, and the language that AppLocale reads from the same
 * preferences.
 */
package com.tm.rentedex.settings

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import language.AppLocale
import language.AppLanguage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val settings = SettingsStore(context)

    /**
     * Logs in with a blank token type and, unless a token is given, a token built from the user
     * name.
     */
    private fun login(user: String, token: String = "t-$user") =
        settings.saveLogin(identifier = user, tokenType = "", accessToken = token)

    @Test
    fun sessionNeedsUsernameAndTokenAndBuildsTheAuthHeader() {
        assertFalse(settings.isLoggedIn())
        assertNull(settings.getAuthHeader())
        login("ann@example.com", "abc")
        assertTrue(settings.isLoggedIn())
        // A blank token type is stored as Bearer.
        assertEquals("Bearer abc", settings.getAuthHeader())
        settings.clearSessionAsLogout()
        assertFalse(settings.isLoggedIn())
    }

    @Test
    fun savedAccountsKeepOneEntryPerUserAndSurviveLogout() {
        login("ann@example.com")
        settings.applyProfileJson(JSONObject().put("nick", "Ann").put("premiumData", "{\"startingDate\":\"2024-01-01\"}"))
        // Each login is followed by removeCurrentAccount, yet both users are still in the saved
        // list checked below.
        settings.removeCurrentAccount()
        // Refreshing the same user (another letter case) replaces the entry instead of adding one.
        login("ANN@example.com ", "new-token")
        settings.removeCurrentAccount()
        login("bob@example.com")
        settings.removeCurrentAccount()

        val accounts = settings.getSavedAccounts()
        // Entries are matched by trimmed user name without regard to case. The second login
        // therefore replaced the first user's entry, which kept that login's capitalised name and
        // its new token.
        assertEquals(listOf("ANN@example.com", "bob@example.com"), accounts.map { it.username })
        assertEquals("new-token", settings.findSavedAccount("ann@example.com")?.accessToken)

        // Logging out ends only the session and leaves both saved accounts. removeAccount matches
        // the name without regard to case.
        settings.clearSessionAsLogout()
        assertEquals(2, settings.getSavedAccounts().size)
        settings.removeAccount("BOB@example.com")
        assertEquals(listOf("ANN@example.com"), settings.getSavedAccounts().map { it.username })
    }

    @Test
    fun changingUserDropsTheProfileOfThePreviousOne() {
        login("ann@example.com")
        // Business data arrives as a JSON string inside the profile. Logging in as another user
        // drops it together with the nick.
        settings.applyProfileJson(JSONObject().put("businessData", "{\"profile\":{\"name\":\"Shop\"}}"))
        assertTrue(settings.hasBusinessData())
        login("bob@example.com")
        assertFalse(settings.hasBusinessData())
        assertNull(settings.getUserNick())
    }

    @Test
    fun profileWithNullDataRemovesTheStoredData() {
        login("ann@example.com")
        settings.applyProfileJson(JSONObject().put("premiumData", "{\"endingDate\":\"2030-01-01\"}"))
        assertTrue(settings.hasPremiumData())
        // A JSON null for premiumData removes the premium data stored before.
        settings.applyProfileJson(JSONObject().put("premiumData", JSONObject.NULL))
        assertFalse(settings.hasPremiumData())
    }

    @Test
    fun expiringTheSignedInSessionLogsOutAndForgetsTheAccount() {
        login("ann@example.com")
        settings.removeCurrentAccount()
        // The expired user is matched without regard to case, which ends the session and also
        // removes the saved account.
        settings.expireSession("Ann@Example.com")
        assertFalse(settings.isLoggedIn())
        assertTrue(settings.getSavedAccounts().isEmpty())
    }

    @Test
    fun reportedIdsAreReplacedWhole() {
        // putStoredValues replaces the whole set, so reportedPartIds is gone once only reportedIds
        // is written.
        settings.putStoredValues(mapOf("reportedIds" to "1,2", "reportedPartIds" to "7"))
        assertTrue(settings.containsProductId("reportedIds", "2"))
        settings.putStoredValues(mapOf("reportedIds" to "3"))
        assertEquals(mapOf("reportedIds" to "3"), settings.getStoredValues())
        assertFalse(settings.containsProductId("reportedPartIds", "7"))
    }

    @Test
    fun onlyTheRussianCodeSelectsRussian() {
        // With no stored code the language is Turkmen, and any code other than ru, such as en,
        // keeps it Turkmen.
        assertEquals(AppLanguage.TURKMEN, AppLocale.storedLanguage(context))
        settings.prefs.edit().putString("app_language", "ru").commit()
        assertEquals(AppLanguage.RUSSIAN, AppLocale.storedLanguage(context))
        settings.prefs.edit().putString("app_language", "en").commit()
        assertEquals(AppLanguage.TURKMEN, AppLocale.storedLanguage(context))
    }
}
