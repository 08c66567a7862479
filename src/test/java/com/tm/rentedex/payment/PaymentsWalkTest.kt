/*
 * Walks two payment screens with no server behind them. The history, opened from the profile's
 * progress row as a signed-in user, ends with a load-error toast and an empty list. The web-view
 * page, built from PaymentWebViewIntents, shows the given title, loads the given URL and closes on
 * back without a result.
 */
package com.tm.rentedex.payment

import android.app.Activity
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The payment history from the profile's row, and the bank's payment page. */
@RunWith(RobolectricTestRunner::class)
class PaymentsWalkTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun thePaymentHistoryFromTheProfileTellsThatItCouldNotLoad() {
        // The history is opened as a signed-in user; without a server its request can only fail.
        SettingsStore(app).saveLogin("user@example.com", "Bearer", "token")
        AppStart.profile().binding.progressLayout.performClick()
        val payments = AppStart.follow() as PaymentsActivity
        // The failure arrives asynchronously, so this polls for the toast. Afterwards the spinner
        // is gone and the adapter holds no rows.
        assertTrue(AppStart.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.payment_load_error) })
        assertEquals(View.GONE, payments.binding.progressBar.visibility)
        assertEquals(0, payments.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun thePaymentPageLoadsTheBankPageAndBackClosesItWithoutAResult() {
        val intent = PaymentWebViewIntents.newIntent(app, "https://example.org/pay", "Premium")
        // setup takes the activity through create, start and resume. The web view's shadow then
        // records the loaded URL without any network access.
        val controller = Robolectric.buildActivity(PaymentWebViewActivity::class.java, intent).setup()
        val page = controller.get()
        assertEquals("Premium", page.supportActionBar!!.title)
        val web = page.findViewById<android.webkit.WebView>(R.id.webView)
        assertEquals("https://example.org/pay", shadowOf(web).lastLoadedUrl)
        // Back through the dispatcher finishes the page with RESULT_CANCELED, so the caller sees
        // no payment result.
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }
}
