/*
 * Shows ReviewInputDialogFragment in a plain AppCompatActivity with the arguments the inbox gives
 * it. A fragment-result listener catches what it sends, and the tests check when a send produces a
 * result. A blank text never does, and with terms required an unchecked box blocks sending. The
 * last test shows ReviewMessageSheet, which hands the trimmed text to a callback instead of a
 * fragment result.
 */
package com.tm.rentedex.review

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Writing a review or an answer: the input dialog sends only a non-blank text, and only once the rules are confirmed when asked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewInputDialogTest {

    private fun openDialog(requireTerms: Boolean): Pair<ReviewInputDialogFragment, Array<Bundle?>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // One slot holding the sent bundle; it stays null while nothing is sent.
        val result = arrayOfNulls<Bundle>(1)
        // The listener's key equals the request_key argument, the key under which the dialog sends
        // its result.
        activity.supportFragmentManager.setFragmentResultListener("review_inbox_input", activity) { _, bundle -> result[0] = bundle }
        // The arguments the inbox's showInputDialog gives it.
        val dialog = ReviewInputDialogFragment().apply {
            // title_res 0 and a null initial value open the dialog with no title resource and
            // empty input.
            arguments = bundleOf("title_res" to 0, "initial" to null, "require_terms" to requireTerms, "request_key" to "review_inbox_input")
        }
        dialog.show(activity.supportFragmentManager, "review_inbox_input")
        // Idles so the dialog is created and its binding exists before the test uses it.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog to result
    }

    @Test
    fun aBlankMessageIsNotSentAndTheDialogStays() {
        val (dialog, result) = openDialog(requireTerms = false)
        // Spaces alone count as blank: a toast appears, no result is sent and the dialog stays
        // added.
        dialog.binding!!.input.setText("   ")
        dialog.binding!!.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(result[0])
        assertEquals(dialog.getString(R.string.review_message_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
    }

    @Test
    fun theRulesMustBeConfirmedThenTheTrimmedTextIsSent() {
        val (dialog, result) = openDialog(requireTerms = true)
        val binding = dialog.binding!!
        binding.input.setText("  Good seller  ")
        // With require_terms, even a non-blank text is held back while the terms box is unchecked.
        binding.sendButton.performClick()
        assertNull(result[0])
        assertEquals(dialog.getString(R.string.review_terms_required), ShadowToast.getTextOfLatestToast())

        // Once the box is checked, the text goes out trimmed under "message" and the dialog
        // removes itself.
        binding.terms.isChecked = true
        binding.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Good seller", result[0]!!.getString("message"))
        assertEquals(false, dialog.isAdded)
    }

    @Test
    fun theDetailScreensReviewSheetHandsTheTrimmedTextToItsCaller() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val sent = ArrayList<String>()
        // As a product's detail screen opens it to write a review.
        ReviewMessageSheet.show(activity.supportFragmentManager, activity, R.string.review_message_empty, null, false) { sent.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("review_message") as ReviewBottomSheetFragment
        sheet.binding!!.input.setText("  Fast reply  ")
        sheet.binding!!.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The callback receives the trimmed text exactly once, and the sheet is no longer added.
        assertEquals(listOf("Fast reply"), sent)
        assertEquals(false, sheet.isAdded)
    }
}
