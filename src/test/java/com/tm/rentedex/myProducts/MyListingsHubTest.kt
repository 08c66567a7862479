/*
 * Opens the My products hub three ways and checks where each path ends. From the drawer with a
 * login, the first list fails into its error view, and a tab click turns the pager and marks the
 * tab selected. Signed out, the add button starts the sign-in activity. From the profile's row,
 * the main activity comes back with the hub on its first page.
 */
package com.tm.rentedex.myProducts

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.AppStart
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.UserAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My listings, opened from the drawer's My products items and from the profile's row. */
@RunWith(RobolectricTestRunner::class)
class MyListingsHubTest {

    /**
     * A getter, so each access reads the current Robolectric application instead of one captured
     * when the test object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun myCarsFromTheDrawerEndInTheListsRetryAndTheTabsSwitchTheKindOfListing() {
        SettingsStore(app).saveLogin("ann", "Bearer", "t-ann")
        // The cast fails the test at once if the drawer item opens any fragment other than
        // MyProductsFragment.
        val hub = AppStart.section(AppStart.main(), R.id.my_car_products) as MyProductsFragment
        val view = hub.requireView()
        // No server address is set, so the first page of my cars fails into the list's error view.
        assertTrue(AppStart.idleUntil { view.findViewById<View>(R.id.myCarsError).isShown })
        assertEquals(app.getString(R.string.loading_error_title), view.findViewById<TextView>(R.id.myCarsErrorTitle).text.toString())
        assertTrue(view.findViewById<View>(R.id.myCarsRetry).isShown)

        val pager = view.findViewById<ViewPager2>(R.id.pagerContainer)
        assertEquals(0, pager.currentItem)
        view.findViewById<TextView>(R.id.myProductsTabOther).performClick()
        // The wait's result is not asserted here; the assertEquals that follows is what fails if
        // the pager never reaches index 2.
        AppStart.idleUntil { pager.currentItem == 2 }
        assertEquals(2, pager.currentItem)
        // The tab's own selected state is checked too, so the tab row must follow the click, not
        // only the pager.
        assertTrue(view.findViewById<TextView>(R.id.myProductsTabOther).isSelected)
    }

    @Test
    fun signedOutTheAddButtonLeadsToSignIn() {
        val hub = AppStart.section(AppStart.main(), R.id.my_car_products)
        // No login is saved, so the floating button is expected to start sign-in instead of the
        // car form.
        hub.requireView().findViewById<View>(R.id.myCarsFab).performClick()
        assertTrue(AppStart.follow() is UserAuthActivity)
    }

    @Test
    fun theProfilesMyListingsRowOpensTheHubOnMyCars() {
        SettingsStore(app).saveLogin("ann", "Bearer", "t-ann")
        // The drawer's header opens the profile; its my listings row goes back to the main screen.
        val profile = AppStart.profile()
        profile.binding.sectionLayout.performClick()
        val again = AppStart.follow() as MainActivity
        // Declared outside the lambda so the fragment found by the last poll is kept for the
        // assertion below. The !! is needed because a captured var cannot be smart-cast.
        var hub: Fragment? = null
        assertTrue(AppStart.idleUntil {
            hub = again.supportFragmentManager.findFragmentById(R.id.content_main)
            // The view must exist as well, since requireView() below throws while the fragment is
            // attached but its view is not yet created.
            hub is MyProductsFragment && hub!!.view != null
        })
        // Index 0 is the page the hub opens on, the same page the first test starts from.
        assertEquals(0, hub!!.requireView().findViewById<ViewPager2>(R.id.pagerContainer).currentItem)
    }
}
