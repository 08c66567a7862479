/*
 * Opens SettingsActivity through the main activity's navigation drawer and checks the language
 * switch and the rows that lead out of the app. openSettings keeps the main activity in a field
 * because the language test later asks it to recreate itself. Started intents are taken one at a
 * time from the settings activity's shadow, in the order the rows were clicked.
 */
package com.tm.rentedex.settings

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.ui.ActivityTracker
import com.tm.rentedex.AppStart
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import java.util.Locale
import language.AppLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app settings, opened from the drawer's Settings item. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Set by openSettings, so a test must call that function before reading main.
     */
    private lateinit var main: MainActivity

    private fun openSettings(): SettingsActivity {
        main = AppStart.main()
        // Calls the drawer's listener directly with the Settings item instead of opening the
        // drawer.
        main.onNavigationItemSelected(main._binding.navView.menu.findItem(R.id.settings))
        return AppStart.follow() as SettingsActivity
    }

    @Test
    fun choosingRussianStoresItAndShowsTheScreenAgainInRussian() {
        val settings = openSettings()
        assertEquals(app.getString(R.string.settings_title_tm), settings.binding.titleView.text.toString())
        settings.binding.saveButton.performClick()
        // The save button opens a single-choice dialog with the current language checked at
        // position 1, and choosing position 0 stores ru.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(1, dialog.listView.checkedItemPosition)
        shadowOf(dialog.listView).performItemClick(0)
        // The condition never holds, so the call only runs the looper until its limit of 500 while
        // the screen is recreated.
        AppStart.idleUntil(500) { false }

        // The choice stores its code under app_language in app_settings and changes the default
        // locale. It also recreates the screen, so the current activity is a new instance.
        assertEquals("ru", app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null))
        assertEquals("ru", Locale.getDefault().language)
        val again = ActivityTracker.currentActivity as SettingsActivity
        assertNotSame(settings, again)
        assertEquals(app.getString(R.string.settings_title_ru), again.binding.titleView.text.toString())

        // The main screen behind it comes back in Russian when it resumes.
        main.recreateIfLanguageChanged()
        assertTrue(AppStart.idleUntil { MainActivity.instance !== main })
        assertEquals(AppLanguage.RUSSIAN, MainActivity.instance!!.language)
    }

    @Test
    fun theRowsOpenThePagesTheMailTheShareSheetAndTheStore() {
        val settings = openSettings()
        // Each call takes the next started intent off the queue, so the rows must be clicked and
        // checked in this order.
        val started = { shadowOf(settings).nextStartedActivity }

        settings.binding.siteRow.performClick() // the site
        assertEquals(Intent.ACTION_VIEW, started().action)
        settings.binding.offerWebView.performClick() // privacy, in the app's language
        // The privacy link carries the app language, which is tk until another one is chosen.
        assertTrue(started().dataString!!.endsWith("?lang=tk"))

        settings.binding.loadingView.performClick() // contact
        val mail = started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        settings.binding.selectionLayout.performClick() // share
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.tm.rentedex"))

        // Rate: without a store the in-app review fails and the store page is asked for instead.
        settings.binding.bottomRow.performClick()
        // The in-app review fails asynchronously, so the store intent is polled for with peek,
        // which leaves it queued for started to read.
        assertTrue(AppStart.idleUntil { shadowOf(settings).peekNextStartedActivity() != null })
        assertEquals("market://details?id=com.tm.rentedex", started().dataString)
    }
}
