/*
 * Handles clicks on the product detail screen. A fixed action id, set at construction, picks the
 * action: close the screen, share the product's site link, open a report dialog, or switch pages.
 */
package com.tm.rentedex.myProducts.other.detail

import android.content.Intent
import com.tm.rentedex.R
import com.tm.rentedex.common.listingReport.DismissClickListener
import com.tm.rentedex.myProducts.other.OtherProductClickListener2
import dialogs.AlertDialogBuilder

class DetailClickListener(private val activity: MyOtherProductDetailActivity, private val actionId: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // Ids 3 and 5 both select page 1, and id 4 selects page 0. Any id outside 0 to 5 falls
        // through to page 2.
        when (actionId) {
            0 -> activity.finish()
            1 -> {
                val shareDialogTitle      = activity.getString(R.string.share_via)
                // Reads the current state snapshot. A missing detail, product or URL becomes an
                // empty string after trimming, which leads to the toast.
                val sharedObject          = activity.viewModel.uiStateFlow.value.detail?.product?.shareSiteUrl?.trim().orEmpty()
                if (sharedObject.isBlank()) {
                    android.widget.Toast.makeText(activity,R.string.nothing_to_share,android.widget.Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // The text is wrapped in a chooser so the user picks the receiving app, titled
                // with the share_via string.
                val i                      = Intent(Intent.ACTION_SEND)
                i.setType("text/plain")
                i.putExtra(Intent.EXTRA_TEXT, sharedObject)
                activity.startActivity(Intent.createChooser(i,shareDialogTitle))
            }
            2 -> {
                val dialogBinding = com.tm.rentedex.databinding.DialogListingReportBinding.inflate(activity.layoutInflater)
                // The dialog is created before any wiring because the close, cancel and submit
                // listeners each take this dialog instance.
                val alertDialog   = AlertDialogBuilder(activity).setView(dialogBinding.root).create()
                dialogBinding.titleView.setText(R.string.listingOtherReportTitle)
                dialogBinding.submitButton.setText(2131952383)
                dialogBinding.submitButton.setBackgroundResource(R.drawable.bottom_sheet_sample_button)
                dialogBinding.closeButton.setOnClickListener(DismissClickListener(alertDialog, 14))
                dialogBinding.cancelView.setOnClickListener(DismissClickListener(alertDialog, 15))
                dialogBinding.submitButton.setOnClickListener(OtherProductClickListener2(alertDialog,1,activity))
                alertDialog.show()
                // Sizing runs only after show(), on the dialog's window. If the window is null,
                // the sizing step is skipped.
                alertDialog.window?.let { com.tm.rentedex.utils.DialogSizing.fitToScreen(it, activity.resources) }
            }
            3 -> activity.setCurrentPage(1)
            4 -> activity.setCurrentPage(0)
            5 -> activity.setCurrentPage(1)
            else -> activity.setCurrentPage(2)
        }
    }

}
