/*
 * Handles the detail screen's clicks, with the index given at construction picking the action:
 * closing the screen, sharing the listing URL, opening the deactivation dialog, or switching tabs.
 * The dialog case inflates the confirmation layout, binds its children by hand into
 * ActivityConfirmationCodeBinding and wires the two option rows to DialogChoiceClickListener
 * instances. Those listeners and the Done button share one Ref.BooleanRef, so the choice made in
 * the rows is what Done passes to activity.onDeactivate.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.databinding.ActivityConfirmationCodeBinding
import com.tm.rentedex.R
import dialogs.AlertDialogBuilder
import kotlin.jvm.internal.Ref

/**
 * Index values: 0 finishes, 1 shares, 2 opens the dialog, 3 and 5 select tab 1, 4 selects tab 0,
 * and any other value selects tab 2.
 */
class DetailClickListener2(
    private val activity: MyCarProductDetailActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // Reads the state flow's current value at click time; no subscription is made.
                val detail = activity.getViewModel().uiStateFlow.value.detail
                // A null detail, product or URL and a whitespace-only URL all become "", so each
                // of them ends in the toast below.
                val share = detail?.product?.shareSiteUrl?.trim().orEmpty()

                if (share.isBlank()) {
                    Toast.makeText(activity, R.string.no_share_url, Toast.LENGTH_SHORT).show()
                } else {
                    // A plain-text ACTION_SEND carries only the URL; the chooser lets the user
                    // pick the target app each time.
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, share)
                    }

                    activity.startActivity(
                        Intent.createChooser(
                            sendIntent,
                            activity.getString(R.string.share_title)
                        )
                    )
                }
            }

            2 -> {
                // With a null parent the root view's XML layout parameters are ignored; the dialog
                // provides the container the view is placed in.
                val dialogView: View = activity.layoutInflater
                    .inflate(R.layout.activity_confirmation_code, null, false)

                // Fails the same way a generated view binding does when a required child is absent
                fun missingView(id: Int): Nothing = throw NullPointerException(
                    "Missing required view with ID: " + dialogView.resources.getResourceName(id)
                )

                // Each lookup throws NullPointerException naming the missing ID, so a layout edit
                // that drops one of these views fails as soon as the dialog opens.
                val btnClose = ViewBindings.findChildViewById<ImageButton>(dialogView, R.id.deactivate_close)
                    ?: missingView(R.id.deactivate_close)
                val btnDone = ViewBindings.findChildViewById<TextView>(dialogView, R.id.deactivate_done)
                    ?: missingView(R.id.deactivate_done)
                val btnCancel = ViewBindings.findChildViewById<TextView>(dialogView, R.id.deactivate_cancel)
                    ?: missingView(R.id.deactivate_cancel)
                val cancelOption = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.deactivate_cancel_option)
                    ?: missingView(R.id.deactivate_cancel_option)
                val cancelIcon = ViewBindings.findChildViewById<ImageView>(dialogView, R.id.deactivate_cancel_icon)
                    ?: missingView(R.id.deactivate_cancel_icon)
                val cancelText = ViewBindings.findChildViewById<TextView>(dialogView, R.id.deactivate_cancel_text)
                    ?: missingView(R.id.deactivate_cancel_text)
                val optionsContainer = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.deactivate_options)
                    ?: missingView(R.id.deactivate_options)
                val firstOption = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.deactivate_first_option)
                    ?: missingView(R.id.deactivate_first_option)
                val firstIcon = ViewBindings.findChildViewById<ImageView>(dialogView, R.id.deactivate_first_icon)
                    ?: missingView(R.id.deactivate_first_icon)
                val firstText = ViewBindings.findChildViewById<TextView>(dialogView, R.id.deactivate_first_text)
                    ?: missingView(R.id.deactivate_first_text)
                // The layout's root must be a LinearLayout or this cast throws ClassCastException.
                val root = dialogView as LinearLayout

                // Argument order must match the binding's constructor; several parameters share a
                // type, so a swap would still compile but mis-wire views.
                val viewHolder = ActivityConfirmationCodeBinding(
                    root, btnClose, optionsContainer, firstOption, firstIcon, firstText, cancelOption,
                    cancelIcon, cancelText, btnCancel, btnDone
                )
                val dialog = AlertDialogBuilder(activity)
                    .setView(root)
                    .create()

                // Starts true, meaning the first option is chosen until the user taps the cancel
                // option row; listener choice 0 sets it true and choice 1 sets it false.
                val isCodeSelected = Ref.BooleanRef().apply { element = true }
                // Clips the option rows to the container's outline, e.g. a rounded background.
                optionsContainer.clipToOutline = true

                firstOption.setOnClickListener(
                    DialogChoiceClickListener(
                        isCodeSelected,
                        viewHolder,
                        activity,
                        0
                    )
                )

                cancelOption.setOnClickListener(
                    DialogChoiceClickListener(
                        isCodeSelected,
                        viewHolder,
                        activity,
                        1
                    )
                )

                // Close and Cancel only dismiss; no deactivation is requested.
                btnClose.setOnClickListener { dialog.dismiss() }
                btnCancel.setOnClickListener { dialog.dismiss() }
                btnDone.setOnClickListener {
                    // Dismisses first, then passes true for the first option or false for the
                    // other to onDeactivate.
                    dialog.dismiss()
                    activity.onDeactivate(isCodeSelected.element)
                }

                dialog.show()
                // Sizing is applied after show(), and only when the dialog has a window.
                dialog.window?.let { window -> DialogSizing.fitToScreen(window, activity.resources) }
            }

            // Indices 3 and 5 both select tab 1.
            3 -> {
                activity.selectTab(1)
            }

            4 -> {
                activity.selectTab(0)
            }

            5 -> {
                activity.selectTab(1)
            }

            else -> {
                activity.selectTab(2)
            }
        }
    }
}
