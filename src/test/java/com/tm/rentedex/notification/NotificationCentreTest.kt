/*
 * Drives the notification centre from the home screen with a login saved and no reachable server,
 * and checks that its first page settles on the error panel, both at first and after a retry. The
 * test saves the login, starts the main screen, clicks the dashboard's events layout and takes the
 * activity that click started. It then polls the fragment's views until the panel shows.
 */
package com.tm.rentedex.notification

import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.dashboard.DashboardFragment
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The notification centre from the home page's bell: with no server its first page ends in the error panel. */
@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest {

    @Test
    fun theBellOpensTheCentreWhoseFirstPageEndsInTheErrorPanel() {
        SettingsStore(RuntimeEnvironment.getApplication()).saveLogin("user@example.com", "Bearer", "token")
        val main = AppStart.main()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_main) as DashboardFragment
        home.binding.eventsLayout.performClick()
        // The cast fails the test if the screen reached is not a NotificationsActivity.
        val activity = AppStart.follow() as NotificationsActivity
        var page: NotificationFragment? = null
        // The fragment is searched for on every pass, so page holds it once it is there. The poll
        // ends only when its rootLayout has turned visible.
        assertTrue(AppStart.idleUntil {
            page = activity.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().firstOrNull()
            page?.binding?.rootLayout?.visibility == View.VISIBLE
        })
        // With the panel showing, the content frame is hidden.
        assertEquals(View.GONE, page!!.binding!!.containerFrame.visibility)
        // Its retry asks again and ends in the same panel.
        page!!.binding!!.emptyText.performClick()
        // The retry has to end in the same visible panel for this poll to succeed.
        assertTrue(AppStart.idleUntil { page!!.binding!!.rootLayout.visibility == View.VISIBLE })
    }
}
