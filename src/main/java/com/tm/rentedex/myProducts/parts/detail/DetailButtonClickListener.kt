/*
 * Handles clicks from the detail screen's buttons, choosing by a numeric kind: closing the screen,
 * sharing the listing's site link, opening a confirm dialog, or passing an action code to the
 * activity. Sharing reads the view model's current UI state at click time. In the dialog, close
 * and cancel dismiss it, and confirm goes to a listener that gets both the dialog and the
 * activity.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import com.tm.rentedex.common.listingReport.DismissClickListener
import com.tm.rentedex.myProducts.other.OtherProductClickListener2
import com.tm.rentedex.databinding.DialogConfirmBinding

// kind selects which button of the screen this listener serves
internal class DetailButtonClickListener(
    private val activity: MyPartProductDetailActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val detail = activity.viewModel.uiState.value.detail
                // A missing detail, product or link, or a link of only spaces, becomes an empty
                // string and shows the toast below.
                val text = detail?.product?.shareSiteUrl?.trim() ?: ""
                if (text.isBlank()) {
                    Toast.makeText(activity, R.string.share_not_available, Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)))
                }
            }
            2 -> {
                val binding = DialogConfirmBinding.inflate(activity.layoutInflater)
                // Each binding view is cast to a concrete widget type, here and below; a layout
                // with another widget type would throw ClassCastException.
                val dialog = androidx.appcompat.app.AlertDialog.Builder(activity).setView(binding.rootLayout as LinearLayout).create()

                (binding.titleText as TextView).setText(R.string.dialog_title)
                val confirmButton = binding.confirmButton as TextView
                confirmButton.setText(R.string.dialog_confirm)
                confirmButton.setBackgroundResource(R.drawable.dialog_confirm_background)
                (binding.closeButton as ImageButton).setOnClickListener(DismissClickListener(dialog, 23))
                (binding.cancelButton as TextView).setOnClickListener(DismissClickListener(dialog, 24))
                confirmButton.setOnClickListener(OtherProductClickListener2(dialog, 6, activity))
                dialog.show()
                // A null window skips the resize.
                dialog.window?.let { DialogSizing.fitToScreen(it, activity.resources) }
            }
            // Kinds 3 and 5 both send action 1 and kind 4 sends 0; any other kind, negative ones
            // included, sends 2.
            3 -> activity.handleAction(1)
            4 -> activity.handleAction(0)
            5 -> activity.handleAction(1)
            else -> activity.handleAction(2)
        }
    }
}
