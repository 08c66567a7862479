/*
 * Switches a listing-report dialog from waiting to its result by writing straight into the views
 * held in state.anchor.
 */
package com.tm.rentedex.common.listingReport

import android.view.View
import com.tm.rentedex.common.listingReport.ListingReportState

/** Turns a listing report's waiting dialog into its result. */
object ReportDialogResult {

    /**
     * Stops the dialog's progress and shows [titleRes] with [message]; its close and done buttons
     * then dismiss it.
     */
    @JvmStatic
    fun show(state: ListingReportState, titleRes: Int, message: String) {
        val binding = state.anchor
        binding.progressIndicator.visibility = View.GONE
        binding.titleText.setText(titleRes)
        binding.messageText.text = message
        binding.closeButton.visibility = View.VISIBLE
        binding.doneButton.visibility = View.VISIBLE
        // Each call sets new listeners, replacing any earlier ones. Both buttons only dismiss
        // state.dialog.
        binding.closeButton.setOnClickListener { state.dialog.dismiss() }
        binding.doneButton.setOnClickListener { state.dialog.dismiss() }
    }
}
