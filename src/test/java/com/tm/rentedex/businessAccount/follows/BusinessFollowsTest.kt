/*
 * Follows the profile screen's saveLayout button to the followed-businesses list, whose load must
 * settle in the error panel with its retry button.
 */
package com.tm.rentedex.businessAccount.follows

import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The followed businesses, opened from the profile screen that the drawer's header opens. */
@RunWith(RobolectricTestRunner::class)
class BusinessFollowsTest {

    @Test
    fun theFollowedBusinessesOpenFromTheProfileAndEndInTheirErrorState() {
        val profile = AppStart.profile()
        profile.binding.saveLayout.performClick()
        // follow() returns the activity that the click started.
        val follows = AppStart.follow() as BusinessFollowsActivity
        val error = follows.findViewById<View>(R.id.list_state_error)
        assertTrue(AppStart.idleUntil { error.isShown })
        assertTrue(follows.findViewById<View>(R.id.list_state_retry).isShown)
    }
}
