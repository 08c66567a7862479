/*
 * Shows ReviewReasonSheet with a page and a review id, taps a reason and submits. The fragment
 * result sent under "review_inbox_delete_reason" carries reason_type in upper case, the same page
 * and review_id, and reason_text. Each call to openSheet builds a new activity and result slot, so
 * the two sheets in the second test do not share results.
 */
package com.tm.rentedex.review

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** Reporting a reply: the reason sheet hands the chosen reason (and free text only for "other") back to the inbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewReasonSheetTest {

    private fun openSheet(): Pair<ReviewReasonSheet, Array<Bundle?>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val result = arrayOfNulls<Bundle>(1)
        // The listener is registered before the sheet is shown, so no result can arrive
        // unobserved.
        activity.supportFragmentManager.setFragmentResultListener("review_inbox_delete_reason", activity) { _, bundle -> result[0] = bundle }
        // As the inbox's menu opens it for a reply.
        val sheet = ReviewReasonSheet()
        // page and review_id come back unchanged in the result, so the receiver knows which reply
        // on which page was reported.
        sheet.arguments = bundleOf("page" to "incoming", "review_id" to "r7")
        sheet.show(activity.supportFragmentManager, "review_inbox_delete_reason")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet to result
    }

    @Test
    fun aChosenReasonIsSentWithThePageAndReviewAndTheSheetCloses() {
        val (sheet, result) = openSheet()
        val binding = sheet.binding!!
        // Tapping a reason marks only that one: its check becomes visible and the others stay
        // hidden.
        binding.spamReason.performClick()
        assertEquals(View.VISIBLE, binding.spamCheck.visibility)
        assertEquals(View.GONE, binding.offensiveCheck.visibility)
        // For a reason other than "other", reason_text is absent, and the sheet dismisses itself
        // after submitting.
        binding.submitAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = result[0]!!
        assertEquals("SPAM", sent.getString("reason_type"))
        assertEquals("incoming", sent.getString("page"))
        assertEquals("r7", sent.getString("review_id"))
        assertNull(sent.getString("reason_text"))
        assertEquals(false, sheet.isAdded)
    }

    @Test
    fun freeTextGoesOutOnlyForOtherAndBlankTextGoesAsNone() {
        val (sheet, result) = openSheet()
        val binding = sheet.binding!!
        // The free-text box is hidden until "other" is chosen.
        assertEquals(View.GONE, binding.otherInput.visibility)
        binding.otherReason.performClick()
        assertEquals(View.VISIBLE, binding.otherInput.visibility)
        binding.otherInput.setText("  wrong shop  ")
        // The result is read without idling: the listener's activity is started, so the fragment
        // result is delivered during the click.
        binding.submitAction.performClick()
        assertEquals("OTHER", result[0]!!.getString("reason_type"))
        assertEquals("wrong shop", result[0]!!.getString("reason_text"))

        // On a second sheet, text of spaces only is sent as a null reason_text, not as an empty
        // string.
        val (second, secondResult) = openSheet()
        second.binding!!.otherReason.performClick()
        second.binding!!.otherInput.setText("   ")
        second.binding!!.submitAction.performClick()
        assertNull(secondResult[0]!!.getString("reason_text"))
    }
}
