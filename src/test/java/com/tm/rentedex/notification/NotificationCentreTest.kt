package com.tm.rentedex.notification

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification centre: its first page loads, and with no server it ends in its error panel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCentreTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theFirstPageEndsInTheErrorPanelWithoutAServer() {
        SettingsStore(context).saveLogin("user@example.com", "Bearer", "token")
        val activity = Robolectric.buildActivity(
            NotificationsActivity::class.java,
            Intent(context, NotificationsActivity::class.java),
        ).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        var page: NotificationFragment? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            page = activity.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().firstOrNull()
            if (page?.binding?.rootLayout?.visibility == View.VISIBLE) break
            Thread.sleep(20)
        }
        val binding = page!!.binding!!
        assertEquals(View.VISIBLE, binding.rootLayout.visibility)
        assertEquals(View.GONE, binding.containerFrame.visibility)
        binding.emptyText.performClick()
    }
}
