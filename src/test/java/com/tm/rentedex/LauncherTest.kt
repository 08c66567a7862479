package com.tm.rentedex

import android.os.Looper
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher, as the app starts: cached settings lead to the main screen, none to a retry. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 8_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun settingsFetchedToday_openTheMainScreen() {
        SettingsStore(app).saveSettings(JSONObject())
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(waitFor { welcome.isFinishing })
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun aFreshInstallWithoutTheServer_offersRetryOrExit() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
    }
}
