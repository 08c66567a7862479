package com.tm.rentedex.businessAccount.follows

import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The followed businesses, opened from the profile screen that the drawer's header opens. */
@RunWith(RobolectricTestRunner::class)
class BusinessFollowsTest {

    @Test
    fun theFollowedBusinessesOpenFromTheProfileAndEndInTheirErrorState() {
        val main = AppStart.main()
        main._binding.navView.getHeaderView(0).performClick()
        val profile = AppStart.follow() as ProfileAndSettingsActivity
        profile.binding.saveLayout.performClick()
        val follows = AppStart.follow() as BusinessFollowsActivity
        val error = follows.findViewById<View>(R.id.list_state_error)
        assertTrue(AppStart.idleUntil { error.isShown })
        assertTrue(follows.findViewById<View>(R.id.list_state_retry).isShown)
    }
}
