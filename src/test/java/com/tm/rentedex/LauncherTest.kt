/*
 * Builds the launcher, WelcomeActivity, directly under three kinds of saved state and checks where
 * it leads. Saved settings make it start MainActivity and then finish. With no settings it shows a
 * dialog and starts nothing. A stored login plus a push's "target" extra makes the main screen go
 * on to open the device sessions page.
 */
package com.tm.rentedex

import android.content.Intent
import com.tm.rentedex.user.UserDevicesActivity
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

    @Test
    fun settingsFetchedToday_openTheMainScreen() {
        // Only settings are saved here, with no login: a guest device.
        SettingsStore(app).saveSettings(JSONObject())
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertTrue(AppStart.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The launcher finishes itself once it has handed over to the main screen.
        assertTrue(AppStart.idleUntil { welcome.isFinishing })
        // The main screen must also start with a plain intent that has none of the launcher's
        // extras.
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun aFreshInstallWithoutTheServer_offersRetryOrExit() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // The launcher shows the retry-or-exit dialog and waits there.
        assertTrue(AppStart.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Checks that no screen was started behind the dialog.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun aPushsTargetIsHandedOnToTheMainScreen() {
        // A stored login together with saved settings, like a signed-in device receiving a push.
        SettingsStore(app).saveLogin("user@example.com", "Bearer", "token")
        SettingsStore(app).saveSettings(JSONObject())
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The push carries its destination as the "target" extra of the launch intent.
        val push = Intent(app, WelcomeActivity::class.java).putExtra("target", "USER_SESSIONS")
        Robolectric.buildActivity(WelcomeActivity::class.java, push).setup()
        assertTrue(AppStart.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        // follow() empties the queue and then builds the main screen from the launcher's intent,
        // so the target has to travel inside that intent.
        val main = AppStart.follow()
        assertTrue(main is MainActivity)
        // The only start left in the queue is the one the main screen made while it was being set
        // up: the sessions page named by the target.
        assertEquals(UserDevicesActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
