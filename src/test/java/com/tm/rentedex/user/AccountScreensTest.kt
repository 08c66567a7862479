package com.tm.rentedex.user

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.tm.rentedex.R
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The profile screen as MainActivity opens it, and the QR login link a signed-out user follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreensTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun openProfile(): ProfileAndSettingsActivity =
        Robolectric.buildActivity(
            ProfileAndSettingsActivity::class.java,
            Intent(context, ProfileAndSettingsActivity::class.java),
        ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun aSignedInUserOpensThePhoneNumbersAndDevicesFromTheProfile() {
        SettingsStore(context).saveLogin("user@example.com", "Bearer", "token")
        val activity = openProfile()
        assertEquals(View.GONE, activity.binding.authorView.visibility)
        assertEquals(View.VISIBLE, activity.binding.extraLayout.visibility)

        activity.binding.shareLayout.performClick()
        assertEquals(UserPhonesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.binding.actionView.performClick()
        assertEquals(UserDevicesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aGuestSeesOnlyTheSignInRows() {
        val activity = openProfile()
        assertEquals(View.VISIBLE, activity.binding.authorView.visibility)
        assertEquals(View.GONE, activity.binding.extraLayout.visibility)
        assertTrue(!activity.binding.refreshLayout.isEnabled)
    }

    @Test
    fun aQrLoginLinkIsRefusedWhileNobodyIsSignedIn() {
        val intent = Intent(context, QrLoginApproveActivity::class.java).putExtra("qr_token", "abc")
        val activity = Robolectric.buildActivity(QrLoginApproveActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(context.getString(R.string.qr_login_not_logged_in), ShadowToast.getTextOfLatestToast())
    }
}
