/*
 * Drives the main screen after the launcher opens it, through AppStart.main(), which seeds
 * settings and resets the shared view-model factory for each case. The cases cover the drawer
 * header, section changes and back presses, the dark-theme switch, the unread badges kept in
 * FeedsCache preferences, the delayed upload of Realm view statistics, and the Play update check.
 * Some state outlives a test: AppCompat's list of delegates, the default night mode, and stored
 * Realm records. Tests that change that state restore it in finally blocks, so the tests after
 * them start light and empty.
 */
package com.tm.rentedex

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.tm.rentedex.carProduct.CarProductFragment3
import com.tm.rentedex.dashboard.DashboardFragment
import com.tm.rentedex.databinding.NavHeaderMainBinding
import com.tm.rentedex.feeds.FeedsCache
import com.tm.rentedex.myProducts.MyProductsFragment
import com.tm.rentedex.news.NewsFragment
import com.tm.rentedex.realmModels.BusinessAdvStatistic
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.settings.SettingsStore
import io.realm.kotlin.ext.query
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.time.Duration

/** The main screen's own jobs, from the launcher: drawer, sections, theme, badges, sync, update. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * AppCompat recreates every activity it still holds when the night mode changes, the earlier
     * tests' activities too, which no longer run: it is made to forget all but [running].
     */
    private fun forgetActivitiesBut(running: AppCompatActivity) {
        // A static collection of weak references. Each one whose target is not running's delegate
        // is removed, including references already cleared, whose get() is null.
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val delegates = field.get(null) as MutableCollection<WeakReference<AppCompatDelegate>>
        delegates.removeAll { it.get() !== running.delegate }
    }

    /**
     * Reads the toolbar title that each section sets when it is shown.
     */
    private fun title(main: MainActivity) = main.findViewById<Toolbar>(R.id.toolbar).title.toString()

    private fun header(main: MainActivity) = NavHeaderMainBinding.bind(main._binding.navView.getHeaderView(0))

    /**
     * Each counted drawer item shows its count as the text of a TextView action view. An empty
     * text means no badge.
     */
    private fun badge(main: MainActivity, itemId: Int) =
        (main._binding.navView.menu.findItem(itemId).actionView as TextView).text.toString()

    @Test
    fun theDrawerHeaderShowsTheAppSignedOutAndTheBusinessWithItsPaidPeriodSignedIn() {
        val guest = AppStart.main()
        assertEquals(app.getString(R.string.app_name), header(guest).appName.text.toString())
        assertEquals(View.GONE, header(guest).businessDateText.visibility)
        // The guest screen is finished before the signed-in launch below builds a main screen of
        // its own.
        guest.finish()

        val settings = SettingsStore(app)
        settings.saveLogin("shop@example.com", "Bearer", "token")
        // The profile stores the business and premium parts as JSON text inside strings, not as
        // nested objects. The header shows the name, the accountType, and the period joined as
        // "start - end".
        settings.applyProfileJson(
            JSONObject()
                .put("businessData", """{"profile":{"name":"Auto Shop"},"accountType":"Dealer"}""")
                .put("premiumData", """{"startingDate":"01.01.2026","endingDate":"31.12.2026"}"""),
        )
        val main = AppStart.main()
        assertEquals("Auto Shop", header(main).appName.text.toString())
        assertEquals("Dealer", header(main).businessDataText.text.toString())
        assertEquals(View.VISIBLE, header(main).businessDateText.visibility)
        assertEquals("01.01.2026 - 31.12.2026", header(main).businessDateText.text.toString())
    }

    @Test
    fun sectionsChangeTheTitleAndBackReturnsThroughThemBeforeTheAppCloses() {
        val main = AppStart.main()
        // The dashboard fills the content area when the main screen first opens.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_main) is DashboardFragment)
        assertTrue(AppStart.section(main, R.id.car_products) is CarProductFragment3)
        assertTrue(AppStart.idleUntil { title(main) == app.getString(R.string.nav_cars) })

        // "My products" opens its sub-menu rather than a screen.
        assertFalse(main._binding.navView.menu.findItem(R.id.my_car_products).isVisible)
        // Selecting the group item only makes its sub-items visible. No fragment changes.
        main.onNavigationItemSelected(main._binding.navView.menu.findItem(R.id.my_products))
        assertTrue(main._binding.navView.menu.findItem(R.id.my_car_products).isVisible)
        assertTrue(AppStart.section(main, R.id.my_part_products) is MyProductsFragment)
        assertTrue(AppStart.idleUntil { title(main) == app.getString(R.string.nav_my_parts) })

        // Back walks the sections in reverse: My parts, then Cars, then the dashboard. At the
        // dashboard the first back press only shows the exit toast, and only a second press
        // finishes.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStart.idleUntil { title(main) == app.getString(R.string.nav_cars) })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStart.idleUntil { main.supportFragmentManager.findFragmentById(R.id.content_main) is DashboardFragment })
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theDrawerSwitchStoresTheDarkThemeAndTheScreenComesBackInIt() {
        val main = AppStart.main()
        // The switch is the action view of the dark_mode drawer item. It starts unchecked because
        // the default mode is light.
        val switch = main._binding.navView.menu.findItem(R.id.dark_mode).actionView as SwitchCompat
        assertFalse(switch.isChecked)
        // Done before the click, so the recreation that the theme change causes only touches this
        // screen.
        forgetActivitiesBut(main)
        try {
            switch.performClick()
            // Idles long enough for the screen to be recreated.
            AppStart.idleUntil(500) { false }
            val prefs = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            assertEquals("dark", prefs.getString("theme_mode", null))
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // MainActivity.instance refers to the screen that came back, and its switch must show
            // the stored dark mode.
            val again = checkNotNull(MainActivity.instance)
            assertTrue((again._binding.navView.menu.findItem(R.id.dark_mode).actionView as SwitchCompat).isChecked)
        } finally {
            // Forgets again, keeping the newest screen, then returns to light mode so later tests
            // do not start dark. The idle lets that second recreation finish.
            forgetActivitiesBut(MainActivity.instance ?: main)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppStart.idleUntil(500) { false }
        }
    }

    @Test
    fun sectionBadgesShowTheNewCountsAndEnteringASectionMarksItRead() {
        val counts = mapOf(
            R.id.news to "newsCount", R.id.car_products to "carProductsCount",
            R.id.car_enjams to "carEnjamsCount", R.id.other_products to "productsCount",
        )
        // In one editor, a later put for the same key wins. So the commit stores 3 for newsCount
        // and 120 for the other three counts.
        val edit = FeedsCache(app).prefs.edit()
        counts.values.forEach { edit.putLong(it, 120) }
        edit.putLong("newsCount", 3).commit()
        val main = AppStart.main()
        assertEquals("3", badge(main, R.id.news))
        assertEquals("120", badge(main, R.id.car_products))

        assertTrue(AppStart.section(main, R.id.news) is NewsFragment)
        // A section that has been read shows an empty badge, not "0".
        assertEquals("", badge(main, R.id.news))
        // The default of -1 tells a stored zero apart from a missing key.
        assertEquals(0L, FeedsCache(app).prefs.getLong("newsCount", -1))
        assertNotNull(FeedsCache(app).prefs.getString("newsReadDate", null))
        // Entering News leaves the other sections' counts untouched.
        assertEquals("120", badge(main, R.id.car_products))

        for (section in listOf(R.id.car_products, R.id.car_enjams, R.id.other_products)) {
            AppStart.section(main, section)
            // The prefs key is used as the failure message, so a failure names the section. The
            // badge may clear only after the section is shown, hence the wait.
            assertTrue(counts[section], AppStart.idleUntil { badge(main, section) == "" })
            assertEquals(0L, FeedsCache(app).prefs.getLong(counts[section], -1))
        }
    }

    @Test
    fun theStartupUploadOfBusinessViewsFailsWithoutTheServerAndKeepsThemForLater() {
        val realm = RealmProvider.get()
        realm.writeBlocking {
            // One stored view statistic with a fixed id, so it can be found and deleted
            // afterwards.
            copyToRealm(BusinessAdvStatistic().apply { id = "shell-stat"; pId = "p1"; viewCount = 2 })
        }
        try {
            val main = AppStart.main()
            // The uploads begin four seconds after the main screen starts.
            shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(5))
            // Real time for the upload's network attempt to fail.
            AppStart.idleUntil(1_500) { false }
            assertEquals(1, realm.query<BusinessAdvStatistic>("id == \$0", "shell-stat").find().size)
            // The sent-at stamp stays at its default of 0 because no upload succeeded.
            assertEquals(0L, SettingsStore(app).prefs.getLong("businessStatsSentAt", 0L))
            assertFalse(main.isFinishing)
        } finally {
            // Removed whether the test passes or fails, so later tests do not find the record.
            realm.writeBlocking { query<BusinessAdvStatistic>("id == \$0", "shell-stat").find().forEach { delete(it) } }
        }
    }

    @Test
    fun withoutAStoreTheUpdateCheckFailsAndTheMainScreenGoesOn() {
        val main = AppStart.main()
        // A second request to the Play library's update manager. With no store present the task
        // completes unsuccessfully, and the main screen must carry on unaffected.
        val check = AppUpdateManagerFactory.create(main).appUpdateInfo
        assertTrue(AppStart.idleUntil { check.isComplete })
        assertFalse(check.isSuccessful)
        assertFalse(main.isFinishing)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_main) is DashboardFragment)
    }
}
