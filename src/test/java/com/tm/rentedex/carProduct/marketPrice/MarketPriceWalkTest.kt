/*
 * Reaches MarketPriceActivity the way a user does, from a car detail opened by a push above the
 * main screen, and then checks how it fails. The detail's request is first allowed to run to its
 * error so that the market price button is in place. The button's tap is followed through
 * AppStart.follow, and the new screen must carry the same car id. With no server, both the first
 * load and the header's retry end with the header shown and the loading bar and content hidden.
 */
package com.tm.rentedex.carProduct.marketPrice

import android.content.Intent
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProduct.detail.CarProductDetails
import com.tm.rentedex.notification.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Market price: opened from a car's detail, its request ends in the error header that retries. */
@RunWith(RobolectricTestRunner::class)
class MarketPriceWalkTest {

    @Test
    fun theCarsMarketPriceButtonOpensTheScreenAndItsRequestEndsInTheRetryHeader() {
        val main = AppStart.main()
        // A push opened while the app runs: the detail sits above the main screen.
        val push = NotificationHelper.buildIntents(main, Intent().putExtra("type", "CAR_DETAIL").putExtra("id", "42"))
        val detail = AppStart.above(CarProductDetails::class.java, push.last())
        val fragment = detail.supportFragmentManager.findFragmentById(R.id.fragment_container) as CarProductDetailFragment
        // The result is not asserted here; this only waits for the detail request to settle before
        // the button is used.
        AppStart.idleUntil { fragment.binding.carProductDetailError.visibility == View.VISIBLE }

        // The button shows once the car's price data has come; its tap opens the screen by id.
        fragment.binding.carProductDetailMarketPrice.performClick()
        val screen = AppStart.follow() as MarketPriceActivity
        // The id extra is the car id that the detail was opened with.
        assertEquals("42", screen.intent.getStringExtra("id"))
        assertTrue(AppStart.idleUntil { screen.binding.headerLayout.visibility == View.VISIBLE })
        assertEquals(View.GONE, screen.binding.loadingBar.visibility)
        assertEquals(View.GONE, screen.binding.scrollView.visibility)
        // The header retries; the request fails again and the header comes back.
        screen.binding.headerLayout.performClick()
        // Waiting again after the click covers the retry's own request; the header must be visible
        // again once that request fails.
        assertTrue(AppStart.idleUntil { screen.binding.headerLayout.visibility == View.VISIBLE })
    }
}
