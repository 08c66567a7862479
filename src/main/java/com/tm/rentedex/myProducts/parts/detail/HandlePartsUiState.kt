/*
 * Awaits a ProductAction from the given suspend block and turns it into UI. Non-redirect results
 * go to e0 with a title resource, a message and two flags. EmptyResult, CommonResults and Message
 * pass false for both flags, while SuccessResult and SuccessMessage pass true. A Redirect instead
 * tears down any current dialog and shows a listing-link dialog. Each of that dialog's three
 * buttons dismisses it before acting.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.Redirect
import com.tm.rentedex.myProducts.common.SuccessMessage
import com.tm.rentedex.myProducts.common.SuccessResult
import com.tm.rentedex.databinding.DialogListingLinkBinding
import com.tm.rentedex.R

suspend fun PartDetailFragment.HandlePartsUiState(block: suspend () -> ProductAction){
    val productPart = block()
    // The block has already run at this point, so when x() is false its result is discarded and
    // nothing is shown.
    if (!x()) return

    when (productPart) {
        is EmptyResult -> {
            val text = getString(R.string.no_connection_message)
            e0(R.string.something_went_wrong, text, actionRequired = false, redirectMessage = false)
        }
        is CommonResults -> {
            val text = getString(R.string.something_went_wrong)
            e0(R.string.something_went_wrong, text, actionRequired = false, redirectMessage = false)
        }
        is Message -> {
            e0(R.string.attention, productPart.text, actionRequired = false, redirectMessage = false)
        }
        is SuccessResult -> {
            val text = getString(R.string.republishing_listing)
            e0(R.string.attention, text, actionRequired = true, redirectMessage = true)
        }
        is SuccessMessage -> {
            e0(R.string.attention, productPart.text, actionRequired = true, redirectMessage = true)
        }
        is Redirect -> {
            isCompleted = false
            // The old dismiss listener is cleared first, so dismissing the previous dialog here
            // does not trigger it.
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
            dialog = null
            dialogBinding = null
            val url = productPart.url
            val binding = DialogListingLinkBinding.inflate(layoutInflater)
            val children = binding.root
            // This local shadows the fragment's dialog property, which this function does not set
            // to the new dialog.
            val dialog: AlertDialog = MaterialAlertDialogBuilder(requireContext())
                .setView(children)
                .create()
            (binding.closeButton as ImageButton).setOnClickListener { dialog.dismiss() }
            binding.openButton.setOnClickListener {
                dialog.dismiss()
                openBrowser(url)
            }
            binding.shareButton.setOnClickListener {
                dialog.dismiss()
                sendUserThriftMessage(url)
            }
            dialog.show()
            applyWindowStyle(dialog)
        }
    }
}
