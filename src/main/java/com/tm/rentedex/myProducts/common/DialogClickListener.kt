/*
 * Handles clicks whose effect is chosen by the integer action. Action 0 reloads the view model.
 * Action 1 opens a non-cancelable progress dialog and loads stories in the view's lifecycle scope,
 * then closes the dialog or shows an error in it. Action 2 toggles playback of fragment.player and
 * cancels or reschedules an auto-advance runnable on fragment.handler. Other values dismiss the
 * progress dialog. Every branch reads or writes fields shared with the fragment: progressDialog,
 * dialogBinding and autoAdvanceRunnable. Action 1 itself builds listeners with actions 3 and 4 for
 * the dialog's buttons.
 */
package com.tm.rentedex.myProducts.common

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.lifecycle.lifecycleScope
import pager.AutoAdvanceRunnable
import com.tm.rentedex.utils.DialogSizing
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.marketPrice.MarketPriceDismissListener
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogClickListener(private val fragment: MyCarStoryFragment,
                          private val action: Int): View.OnClickListener {
     override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.viewModel.reload()
            }

            1 -> {
                // A non-null progressDialog makes repeated taps do nothing, so only one dialog and
                // one load run at a time until the field is cleared.
                if (fragment.progressDialog == null) {

                    val dialogBinding = DialogProgressBinding.inflate(fragment.layoutInflater)
                    // The binding is kept on the fragment so later code can reach the dialog's
                    // views. It is cleared together with the dialog on RefreshRequired.
                    fragment.dialogBinding = dialogBinding
                    val closeButton = dialogBinding.closeButton
                    closeButton.visibility = View.GONE
                    dialogBinding.progressIndicator.visibility = View.VISIBLE
                    val cancelText = dialogBinding.doneButton
                    cancelText.visibility = View.GONE
                    dialogBinding.titleText.setText(R.string.get_story_loading_header)
                    dialogBinding.messageText.setText(R.string.get_story_loading_sub_title)
                    // Both buttons start hidden. Once shown, action 3 and action 4 (which falls to
                    // else) both just dismiss the dialog.
                    cancelText.setOnClickListener(DialogClickListener(fragment, 3))
                    closeButton.setOnClickListener(DialogClickListener(fragment, 4))

                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                        .setView(dialogBinding.root)
                    // Together with setCanceledOnTouchOutside(false), neither back nor an outside
                    // tap closes the dialog, so only code paths dismiss it.
                    builder.setCancelable(false)

                    val dialog = builder.create().apply { setCanceledOnTouchOutside(false) }
                    dialog.setOnDismissListener(MarketPriceDismissListener(6, fragment))
                    dialog.show()

                    // Sizing runs after show(). If window is null the dialog keeps its default
                    // size.
                    dialog.window?.let { window ->
                        DialogSizing.fitToScreen(window, fragment.resources)
                    }
                    // Storing the dialog here is what arms the guard at the top of this branch.
                    fragment.progressDialog = dialog

                    // viewLifecycleOwner's scope is cancelled when the view is destroyed, so the
                    // load does not outlive the view.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        val result = fragment.viewModel.loadStories()
                        // The result is dropped unless fragment.isAdded holds when loading finishes.
                        if (fragment.isAdded) {

                            when (result) {
                                RefreshRequired -> {
                                    // The dismiss listener is removed first so
                                    // MarketPriceDismissListener does not run on this path. The
                                    // cleared fields let the next action-1 click open a fresh
                                    // dialog.
                                    fragment.progressDialog?.setOnDismissListener(null)
                                    fragment.progressDialog?.dismiss()
                                    fragment.progressDialog = null
                                    fragment.dialogBinding = null
                                }
                                is MessageResult -> fragment.showDialogError(result.text)
                                NetworkFailure ->
                                    fragment.showDialogError(fragment.getString(R.string.retry_error_msg))
                                NoData ->
                                    fragment.showDialogError(fragment.getString(R.string.no_error_found))
                            }
                        }
                    }
                }
            }

            2 -> {
                // With no player the click is ignored.
                fragment.player?.let { exoPlayer ->
                    if (exoPlayer.isPlaying) {
                        // Pausing drops any pending auto-advance callback so nothing advances
                        // while paused. The icon is updated only while fragment.binding is
                        // non-null.
                        fragment.autoAdvanceRunnable?.let { fragment.handler.removeCallbacks(it) }
                        fragment.autoAdvanceRunnable = null
                        fragment.player?.pause()
                        if (fragment.binding != null) {
                            fragment.updatePlayPauseIcon(false)
                        }
                    } else {
                        exoPlayer.play()
                        // Any old runnable is removed before a new one is posted, so this path
                        // never queues two. A new one is posted only while duration exceeds
                        // position: duration 15000 with position 15000 posts nothing.
                        fragment.autoAdvanceRunnable?.let { fragment.handler.removeCallbacks(it) }
                        fragment.autoAdvanceRunnable = null
                        if (fragment.player != null &&
                            fragment.playbackDurationMs > fragment.playbackPositionMs
                        ) {
                            fragment.autoAdvanceRunnable = AutoAdvanceRunnable(16,fragment)
                            fragment.handler.post(fragment.autoAdvanceRunnable!!)
                        }
                    }
                }
            }

            3 -> {
                // Does nothing when no dialog is stored.
                fragment.progressDialog?.dismiss()
            }

            else -> {
                fragment.progressDialog?.dismiss()
            }
        }
    }
}
