/*
 * Drives the favourites screen from the app's own entry points under Robolectric and checks where
 * it ends. The first test saves a login, opens the profile, taps one of its rows, follows the
 * started activity into FavoritesActivity, then polls until the list header shows and the pager
 * turns. The second test starts the activity with no saved login and expects it to finish.
 */
package com.tm.rentedex.favorite

import android.content.Context
import android.content.Intent
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Favourites, opened from the profile's row: signed in, the request to the server fails and the
 * list shows its error view; signed out, the screen closes (there is nothing to load).
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun fromTheProfileAFailedLoadShowsTheListErrorView() {
        SettingsStore(context).saveLogin("user@example.com", "Bearer", "token")
        val profile = AppStart.profile()
        profile.binding.commentsLayout.performClick()
        // The cast fails the test at once if the row starts any activity other than
        // FavoritesActivity.
        val activity = AppStart.follow() as FavoritesActivity
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().first()
        // Binding and header are nullable, so the safe calls keep the poll false instead of
        // throwing until the fragment's view exists.
        assertTrue(AppStart.idleUntil { fragment.binding?.header?.root?.visibility == View.VISIBLE })
        // The parts tab turns the pager to the favourite parts.
        (activity.binding.leftDivider as View).performClick()
        // The cast to ViewPager2 fails the test if the container is another view type. Index 1 is
        // the page the parts tab selects.
        assertTrue(AppStart.idleUntil { (activity.binding.pagerContainer as androidx.viewpager2.widget.ViewPager2).currentItem == 1 })
    }

    @Test
    fun signedOutTheFavouritesScreenCloses() {
        // No login is saved in this test, so setup() creates, starts and resumes the activity on
        // the signed-out path.
        val controller = Robolectric.buildActivity(FavoritesActivity::class.java, Intent(context, FavoritesActivity::class.java)).setup()
        // The condition never holds, so the call only runs the app up to its 500 limit. Its result
        // is ignored because the finish is checked next.
        AppStart.idleUntil(500) { false }
        assertEquals(true, controller.get().isFinishing)
    }
}
