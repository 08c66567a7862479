/*
 * Builds the contact-statistics screen from the intent that ContactsStatIntent.newIntent makes,
 * then checks how the screen ends. Without a server the retry view shows and the progress view is
 * hidden. A blank listing id makes the activity finish during setup.
 */
package com.tm.rentedex.myProducts.common.stats

import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The contact statistics of a listing, opened with the intent its detail's statistics row builds. */
@RunWith(RobolectricTestRunner::class)
class ContactsStatActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theStatisticsEndInTheirRetryWithoutTheServer() {
        val intent = ContactsStatIntent.newIntent(app, "42", "Camry", "25 000 TMT", "Ashgabat", null, "10", "2", "61234567", "CAR")
        val activity = Robolectric.buildActivity(ContactsStatActivity::class.java, intent).setup().get()
        val retry = activity.findViewById<View>(R.id.statsRetry)
        assertTrue(AppStart.idleUntil { retry.isShown })
        // Once retry is shown, the progress view is hidden as well.
        assertTrue(!activity.findViewById<View>(R.id.statsProgress).isShown)
    }

    @Test
    fun aBlankListingIdClosesTheScreen() {
        // An id made of a single space counts as blank, so setup finishes the activity even though
        // every optional field is null.
        val intent = ContactsStatIntent.newIntent(app, " ", null, null, null, null, null, null, null, "PART")
        assertTrue(Robolectric.buildActivity(ContactsStatActivity::class.java, intent).setup().get().isFinishing)
    }
}
