package com.tm.rentedex.user

import android.app.Application
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The QR login approval that a signed-out user reaches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreensTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aQrLoginLinkIsRefusedWhileNobodyIsSignedIn() {
        val intent = Intent(context, QrLoginApproveActivity::class.java).putExtra("qr_token", "abc")
        val activity = Robolectric.buildActivity(QrLoginApproveActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(context.getString(R.string.qr_login_not_logged_in), ShadowToast.getTextOfLatestToast())
    }
}
