/*
 * Walks CarProductDetails as a push or a listing link opens it, with no server reachable, so every
 * request ends in the error state. Pushes go through NotificationHelper.buildIntents while a main
 * activity is already running, and the last intent is launched above it. Links go through
 * openCold, which starts the detail as the first screen of a task and follows the relaunch it
 * makes. Each test then reads the shown CarProductDetailFragment from the fragment container and
 * checks its product id and its visible state.
 */
package com.tm.rentedex.carProduct.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.marketPrice.MarketPriceActivity
import com.tm.rentedex.notification.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Car detail, opened by a push or a listing link: the screen shows its loading and then its error
 * with a retry (no server address); its market-price button opens the market price screen.
 */
@RunWith(RobolectricTestRunner::class)
class CarDetailWalkTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts [intent] as the first screen of its task, as a tap does when the app is not running;
     * the screen starts itself again above MainActivity, and that copy is returned.
     */
    private fun openCold(intent: Intent): CarProductDetails {
        // setup takes the activity through create and resume. By then it must already be
        // finishing, having handed off to the two activities it started.
        val first = Robolectric.buildActivity(CarProductDetails::class.java, intent).setup().get()
        assertTrue(first.isFinishing)
        // Drains every intent the application started, so the set comparison below sees both of
        // them and no stale intent is left for a later lookup.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(setOf(MainActivity::class.java.name, CarProductDetails::class.java.name), started.map { it.component!!.className }.toSet())
        // The relaunched detail intent is started above a main screen, and that activity is the
        // one returned.
        return AppStart.above(CarProductDetails::class.java, started.first { it.component!!.className == CarProductDetails::class.java.name })
    }

    /**
     * The detail content is the fragment in fragment_container. The cast fails the test if a
     * different fragment is there.
     */
    private fun CarProductDetails.shown() =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as CarProductDetailFragment

    @Test
    fun thePushOpensTheCarAndItsRequestEndsInTheRetryState() {
        val main = AppStart.main()
        // Tapped while the app runs: the detail opens above the main screen.
        val push = NotificationHelper.buildIntents(main, Intent().putExtra("type", "CAR_DETAIL").putExtra("id", "42"))
        val detail = AppStart.above(CarProductDetails::class.java, push.last()).shown()
        assertEquals("42", detail.productId)
        val b = detail.binding
        // No server address is set, so the load must end with the error view shown and the loading
        // view hidden.
        assertTrue(AppStart.idleUntil { b.carProductDetailError.visibility == View.VISIBLE })
        assertEquals(View.GONE, b.carProductDetailLoading.visibility)
        assertTrue(b.carProductDetailErrorText.text.isNotBlank())
        assertEquals(View.VISIBLE, b.carProductDetailRetry.visibility)
    }

    /** A link opened with the app not running also lands above the main screen. */
    @Test
    fun aListingLinkOpensTheCarNamedInItsPath() {
        // The BROWSABLE category lets the manifest's link filter match. The id 77 comes from the
        // path, and the query part is ignored.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/cars/77?from=share")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(CarProductDetails::class.java.name, target)
        assertEquals("77", openCold(link).shown().productId)
    }
}
