/*
 * Walks every row of the profile hub, once for a signed-in user and once for a guest. The
 * signed-in test first seeds the settings store with a login and a profile JSON, and the feeds
 * cache with counters, because the hub reads them when it opens. Rows that start an activity are
 * checked with opens. Rows that show a dialog or a sheet are checked by fragment tag after the
 * looper has run.
 */
package com.tm.rentedex.settings

import android.app.Activity
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.follows.BusinessFollowsActivity
import com.tm.rentedex.carProduct.search.SavedSearchesActivity
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.common.bankCard.BankCardFragment2
import com.tm.rentedex.feeds.FeedsCache
import com.tm.rentedex.favorite.FavoritesActivity
import com.tm.rentedex.notification.NotificationsActivity
import com.tm.rentedex.payment.PaymentsActivity
import com.tm.rentedex.review.ReviewsActivity
import com.tm.rentedex.user.PackageDetailsActivity
import com.tm.rentedex.user.UserAuthActivity
import com.tm.rentedex.user.UserAuthDialogFragment
import com.tm.rentedex.user.UserDevicesActivity
import com.tm.rentedex.user.UserPhonesActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile hub, opened by a tap on the drawer's header, and where each of its rows leads. */
@RunWith(RobolectricTestRunner::class)
class ProfileHubTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the class name of the activity that the click started, or null if none was started,
     * and takes that intent off the queue.
     */
    private fun opens(hub: Activity, row: View): String? {
        row.performClick()
        return shadowOf(hub).nextStartedActivity?.component?.className
    }

    @Test
    fun aSignedInUsersRowsOpenTheirScreens() {
        val settings = SettingsStore(app)
        settings.saveLogin("user@example.com", "Bearer", "token")
        // showPackageDetails makes the package row visible, and the stats fill the listing and
        // following counters.
        settings.applyProfileJson(
            JSONObject().put("showPackageDetails", true).put("nick", "Ann")
                .put("stats", JSONObject().put("listings", 4).put("following", 7)),
        )
        // An events count of 150 shows in the badge as 99+. commit writes synchronously, so the
        // hub sees these values when it opens.
        FeedsCache(app).prefs.edit().putInt("eventsCount", 150).putLong("unreadCount", 2).commit()
        val hub = AppStart.profile()
        val b = hub.binding
        // The account, its counters and the badges of events and unread messages.
        assertEquals("user@example.com", b.progressView.text.toString())
        assertEquals("4", b.summaryView.text.toString())
        assertEquals("7", b.reportView.text.toString())
        assertEquals("99+", b.footerView.text.toString())
        assertEquals("2", b.titleView.text.toString())
        assertEquals(View.VISIBLE, b.extraLayout.visibility)
        assertEquals(View.VISIBLE, b.likesLayout.visibility)

        // Each pair is a row and the activity it must start, and two of the rows lead to the chat.
        val rows = listOf(
            b.detailsLayout to ChatActivity::class.java, // 1
            b.saveLayout to BusinessFollowsActivity::class.java, // 2
            b.likesLayout to PackageDetailsActivity::class.java, // 3
            b.shareLayout to UserPhonesActivity::class.java, // 4
            b.subtitleLayout to ChatActivity::class.java, // 7
            b.actionView to UserDevicesActivity::class.java, // 9
            b.footerLayout to NotificationsActivity::class.java, // 11
            b.bodyLayout to SavedSearchesActivity::class.java, // 12
            b.progressLayout to PaymentsActivity::class.java, // 13
            b.sectionLayout to MainActivity::class.java, // 14
            b.commentsLayout to FavoritesActivity::class.java, // 15
            b.infoLayout to ReviewsActivity::class.java, // 16
        )
        for ((row, screen) in rows) {
            // The row's resource name is the failure message, so a mismatch names the row.
            assertEquals(hub.resources.getResourceEntryName(row.id), screen.name, opens(hub, row))
        }
        // The row leading to MainActivity also passes myProductsFromProfile as true.
        b.sectionLayout.performClick()
        assertTrue(shadowOf(hub).nextStartedActivity.getBooleanExtra("myProductsFromProfile", false))

        // 5, log out, is the account's job (user/AccountJobsTest).
        b.contentLayout.performClick() // 6: the bank cards
        // The bank card list is added as a fragment, so the test waits until its tag appears.
        AppStart.idleUntil { hub.supportFragmentManager.findFragmentByTag("bank_card_list") != null }
        assertTrue(hub.supportFragmentManager.findFragmentByTag("bank_card_list") is BankCardFragment2)

        // 10 and 17: the account picker.
        b.errorLayout.performClick()
        AppStart.idleUntil { hub.supportFragmentManager.findFragmentByTag("saved_accounts") != null }
        assertTrue(hub.supportFragmentManager.findFragmentByTag("saved_accounts") is UserAuthDialogFragment)

        // The menu button finishes the hub instead of starting a screen.
        b.menuButton.performClick() // 0
        assertTrue(hub.isFinishing)
    }

    @Test
    fun aGuestsSignInRowsStartTheSignIn() {
        val hub = AppStart.profile()
        // No login was saved in this test, so both sign-in rows open UserAuthActivity.
        assertFalse(SettingsStore(app).isLoggedIn())
        assertEquals(UserAuthActivity::class.java.name, opens(hub, hub.binding.errorLayout)) // 18
        assertEquals(UserAuthActivity::class.java.name, opens(hub, hub.binding.authorView)) // 8
    }
}
