// Waits in src/test/pending until MainActivity and the hub's pages compile in the build; then it
// moves to src/test/java.
package com.tm.rentedex.myProducts

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My listings, opened from the profile's row (MainActivity's myProductsFromProfile extra). */
@RunWith(RobolectricTestRunner::class)
class MyListingsHubTest {

    @Test
    fun theProfileRowOpensMyCarsAndTheTabsSwitchTheKindOfListing() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("myProductsFromProfile", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val hub = activity.supportFragmentManager.findFragmentById(R.id.content_main)
        assertTrue(hub is MyProductsFragment)
        val pager = hub!!.requireView().findViewById<ViewPager2>(R.id.pagerContainer)
        assertEquals(0, pager.currentItem)

        hub.requireView().findViewById<TextView>(R.id.myProductsTabParts).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
    }
}
