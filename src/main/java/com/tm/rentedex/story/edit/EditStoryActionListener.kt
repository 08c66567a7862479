/*
 * Handles taps in the story editor, choosing the action from the id given at construction rather
 * than from the tapped view. Ids 0 and 1 dismiss the progress dialog, 2 closes the screen, 3 and 4
 * open the audio picker, 5 asks before removing the audio, 6 toggles playback and any other id
 * submits the story.
 */
package com.tm.rentedex.story.edit

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.lifecycle.lifecycleScope

import com.tm.rentedex.utils.DialogSizing
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.marketPrice.MarketPriceDismissListener

import androidx.appcompat.app.AlertDialog

import kotlinx.coroutines.launch

internal class EditStoryActionListener(
    private val activity: EditStoryActivity,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> activity.progressDialog?.dismiss()
            1 -> activity.progressDialog?.dismiss()
            2 -> activity.finish()
            // Ids 3 and 4 behave alike, each showing a fresh picker under the tag
            // "SelectStoryAudio".
            3 -> StoryAudioPickerFragment().show(
                activity.supportFragmentManager,
                "SelectStoryAudio"
            )

            4 -> StoryAudioPickerFragment().show(
                activity.supportFragmentManager,
                "SelectStoryAudio"
            )

            5 -> AlertDialog.Builder(activity).apply {
                setTitle(R.string.ct_warning)
                setMessage(R.string.remove_audio)
                setNegativeButton(R.string.lbl_cancel, null)
                setPositiveButton(R.string.remove_audio_positive) { _, _ -> activity.removeAudio() }
            }.show()

            6 -> {
                // With no player the tap does nothing; while a source is set and the player
                // reports state 1 or 2, taps are ignored as well.
                val currentPlayer = activity.player ?: return
                if (activity.hasPlayerSource &&
                    (currentPlayer.playbackState == 1 || currentPlayer.playbackState == 2)
                ) {
                    return
                }
                // Pausing also cancels position updates and resets the button, while the play
                // branch only calls play().
                if (currentPlayer.isPlaying) {
                    activity.cancelPositionUpdates()
                    activity.player?.pause()
                    activity.updatePlayButton(false)
                } else {
                    currentPlayer.play()
                }
            }

            else -> {
                // isLoading is checked and set first, so a repeated tap returns at once instead of
                // submitting twice.
                if (activity.isLoading) return
                activity.isLoading = true
                activity.cancelPositionUpdates()
                activity.player?.pause()
                activity.updatePlayButton(false)
                // The trim is written into the audio in whole seconds before submitting, e.g.
                // 4_900..19_200 ms becomes 4..19.
                activity.audio = activity.audio?.copy(
                    startSec = (activity.trimStartMs / 1000L).toInt(),
                    endSec = (activity.trimEndMs / 1000L).toInt()
                )

                // The dialog opens in its busy state with only the indicator shown; done and close
                // start hidden but are already wired to ids 0 and 1, which dismiss it.
                val progressDialogBinding = DialogProgressBinding.inflate(activity.layoutInflater)
                activity.dialogViews = progressDialogBinding
                progressDialogBinding.closeButton.setVisibility(View.GONE)
                progressDialogBinding.progressIndicator.setVisibility(View.VISIBLE)
                progressDialogBinding.doneButton.setVisibility(View.GONE)
                progressDialogBinding.titleText.setText(R.string.lbl_submitting)
                progressDialogBinding.messageText.setText(R.string.msg_please_wait)
                progressDialogBinding.doneButton.setOnClickListener(EditStoryActionListener(activity, 0))
                progressDialogBinding.closeButton.setOnClickListener(EditStoryActionListener(activity, 1))

                // Back and outside touches cannot close it, so it goes away only through
                // dismiss().
                val progressDialog = AlertDialog.Builder(activity)
                    .setView(progressDialogBinding.root)
                    .setCancelable(false)
                    .create()
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.setOnDismissListener(MarketPriceDismissListener(15, activity))
                progressDialog.show()
                progressDialog.window?.let { DialogSizing.fitToScreen(it, activity.resources) }
                activity.progressDialog = progressDialog

                // submitStory runs in the activity's lifecycle scope and is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch { activity.submitStory() }
            }
        }
    }
}
