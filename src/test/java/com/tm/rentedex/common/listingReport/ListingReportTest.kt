/*
 * Tests the listing report sheet and the repository behind it. The first test shows
 * ListingReportDialog in a plain activity, with product_id and kind as arguments. It picks the
 * OTHER row, types a reason and sends, then waits for the progress dialog's message to show the
 * no-internet error. The second test calls ReportRepository directly with a blank id and checks
 * the Failed result it returns.
 */
package com.tm.rentedex.common.listingReport

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import org.robolectric.RuntimeEnvironment
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Reporting a listing from its detail screen's menu: a reason, OTHER with its own text, then the send. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListingReportTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun theSheetSendsTheOtherReasonWithItsTextAndShowsTheFailure() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = ListingReportDialog()
        sheet.arguments = bundleOf("product_id" to "42", "kind" to ListingReportType.OTHER.name)
        var reported = false
        sheet.onReported = { reported = true }
        sheet.show(activity.supportFragmentManager, "listing_report")
        // Idling the main looper runs the pending fragment transaction, so the sheet's view exists
        // before requireView.
        shadowOf(Looper.getMainLooper()).idle()

        val view = sheet.requireView()
        val reason = view.findViewById<EditText>(R.id.listing_report_reason_input)
        // The free-text input stays hidden until the OTHER row is picked.
        assertEquals(View.GONE, reason.visibility)
        view.findViewById<View>(R.id.listing_report_other_row).performClick()
        assertEquals(View.VISIBLE, reason.visibility)
        reason.setText("The photos are of another car")
        view.findViewById<View>(R.id.listing_report_send).performClick()

        // No server is set, so the request ends in the app's "no internet" message.
        val waiting = ShadowDialog.getLatestDialog() as AlertDialog
        val message = waiting.findViewById<TextView>(R.id.dialog_progress_message)!!
        // The message is filled in asynchronously, so the test waits until it is no longer empty.
        AppStart.idleUntil { !message.text.isNullOrEmpty() }
        assertEquals(context.getString(R.string.error_no_internet), message.text.toString())
        // A failed send neither calls onReported nor records the product id under OTHER's key.
        assertTrue(!reported && SettingsStore(context).getStoredIds(ListingReportType.OTHER.key).isEmpty())
    }

    @Test
    fun aBlankIdFailsWithoutARequest() = runBlocking {
        // An id made only of spaces counts as blank and gives Failed with the generic
        // undefined-error text.
        val result = ReportRepository(context).requestReport("  ", ListingReportType.CAR, "IS_SOLD", "")

        assertEquals(ListingReportBase.Failed(context.getString(R.string.tm_error_undefined)), result)
    }
}
