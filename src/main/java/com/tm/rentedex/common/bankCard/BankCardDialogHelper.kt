/*
 * Shows at most one dialog at a time for a fragment: either a progress dialog that cannot be
 * cancelled, or a result message with a success or error icon. Each show call dismisses the
 * current dialog first, so the dialog field refers only to the latest one. A message dialog runs
 * its onConfirm callback when the title row is tapped, or from the dismiss listener when it closes
 * another way, such as a back press. dismiss() and cancel() clear both the callback and the
 * listener before closing, so closing through them runs nothing.
 */
package com.tm.rentedex.common.bankCard

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.fragment.app.Fragment
import app.ui.binding.InfoRowBinding
import com.tm.rentedex.utils.DialogSizing
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.R

class BankCardDialogHelper(
    val fragment: Fragment,
) {
    var dialog: AlertDialog? = null
    var onConfirm: (() -> Unit)? = null

    fun showProgress() {
        // If the fragment has no context, the method returns without showing anything.
        val context = fragment.context ?: return
        // Closes any earlier dialog and drops its callback, so only one dialog is tracked.
        dismiss()

        val binding = DialogProgressBinding.inflate(fragment.layoutInflater)

        binding.closeButton.visibility = View.GONE
        binding.progressIndicator.visibility = View.VISIBLE
        binding.doneButton.visibility = View.GONE
        binding.titleText.setText(R.string.card_processing_title)
        binding.messageText.setText(R.string.due_to_the_latest_news)

        val dialog =
            MaterialAlertDialogBuilder(context)
                .setView(binding.root)
                .setCancelable(false)
                .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.window?.let { window ->
            DialogSizing.fitToScreen(window, fragment.resources)
        }
        this.dialog = dialog
    }

    fun showMessage(
        isSuccess: Boolean,
        messageResId: Int,
        text: String,
        onConfirm: (() -> Unit)?,
    ) {
        val context = fragment.context ?: return
        dismiss()
        // This must be stored after dismiss(), because dismiss() would clear it.
        this.onConfirm = onConfirm

        val binding = InfoRowBinding.inflate(fragment.layoutInflater)
        val icon = if (isSuccess) {
            R.drawable.success_icon
        } else {
            R.drawable.error_icon
        }

        binding.iconView.setImageResource(icon)
        binding.subtitleView.setText(messageResId)
        binding.valueView.setText(text)
        binding.titleView.setOnClickListener {
            // The callback is captured before dismiss() nulls onConfirm and removes the dismiss
            // listener, so it runs exactly once, after the dialog has closed.
            val callback = this.onConfirm
            dismiss()
            callback?.invoke()
        }

        val dialog =
            MaterialAlertDialogBuilder(context)
                .setView(binding.rootLayout)
                .setCancelable(true)
                .create()
        dialog.setCanceledOnTouchOutside(false)
        // Covers back-press closing. A title tap removes this listener before dismissing, so the
        // callback does not run twice.
        dialog.setOnDismissListener {
            this.onConfirm?.invoke()
        }
        dialog.show()
        dialog.window?.let { window ->
            DialogSizing.fitToScreen(window, fragment.resources)
        }
        this.dialog = dialog
    }

    /**
     * Closes the current dialog without running its callback.
     */
    fun cancel() {
        onConfirm = null
        dialog?.setOnDismissListener(null)
        dismiss()
    }

    /**
     * The field is cleared before dismissing, so later show calls never see the closing dialog.
     */
    fun dismiss() {
        val currentDialog = dialog
        dialog = null
        onConfirm = null
        currentDialog?.setOnDismissListener(null)
        currentDialog?.dismiss()
    }
}
