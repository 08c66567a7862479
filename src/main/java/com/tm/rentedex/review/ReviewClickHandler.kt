/*
 * Handles clicks for several screens with one listener class, which casts lambda and secondary to
 * the types that kind calls for. Kind 0 submits the report-reason sheet as a fragment result under
 * "review_inbox_delete_reason". Kinds 1 to 6 pass a chip page, search text, image item, audio or
 * code to a callback or fragment method. Any other kind opens a video quality popup. If kind and
 * argument types don't match, the error is a ClassCastException at click time, not at
 * construction.
 */
package com.tm.rentedex.review

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.ActionRunner
import com.tm.rentedex.common.bankCard.MultiTypeAdapter
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.search.SearchAdapter
import com.tm.rentedex.story.StoryAudio
import com.tm.rentedex.story.edit.EditStoryMedia
import com.tm.rentedex.user.CodeInputFragment
import com.tm.rentedex.user.PhoneConfirmationFragment
import app.player.QualityMenu
import app.player.QualityMenuItemListener

/**
 * Shared click listener; [kind] selects the action and the types of [lambda] and [secondary].
 */
class ReviewClickHandler(
    val lambda: Any,
    val kind: Int,
    val secondary: Any
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val sheet = lambda as ReviewReasonSheet
                val binding = secondary as ReviewReasonSheetBinding
                // Free text is sent only for OTHER, and blank input becomes null; for example, "
                // " trims to "", which takes no match and drops out.
                val reasonText = if (sheet.selectedReason == "OTHER") {
                    binding.otherInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
                } else {
                    null
                }
                // page and review_id come from the sheet's arguments, and either is null if that
                // argument is missing. ReviewInboxListener kind 1 reads these same keys.
                val bundle = bundleOf(
                    "page" to sheet.arguments?.getString("page"),
                    "review_id" to sheet.arguments?.getString("review_id"),
                    "reason_type" to sheet.selectedReason,
                    "reason_text" to reasonText
                )
                sheet.parentFragmentManager.setFragmentResult("review_inbox_delete_reason", bundle)
                sheet.dismiss()
            }
            // Passes the chip's page string to the adapter's chip callback.
            1 -> ((lambda as MultiTypeAdapter).onChipClick as DispatchLambda).invoke((secondary as ReviewInboxChip).page)
            2 -> (lambda as SearchAdapter).onItemClick.invoke(secondary as String)
            3 -> {
                val item = lambda as EditStoryMedia
                // Video items are ignored; only images reach the image callback.
                if (!item.isVideo) {
                    ((secondary as MultiTypeAdapter).onImageClick as (Any?) -> Unit).invoke(item)
                }
            }
            // Uses the MultiTypeAdapter from the businessAccount package, not the bankCard one
            // imported above.
            4 -> ((lambda as com.tm.rentedex.businessAccount.MultiTypeAdapter).onAudioClick as DispatchLambda).invoke(secondary as StoryAudio)
            5 -> (lambda as CodeInputFragment).submit(secondary as String)
            6 -> (lambda as PhoneConfirmationFragment).submitCode(secondary as String)

            else -> {
                // The clicked view is needed as the popup's anchor.
                val anchor = v!!
                val settings = secondary as TextView
                val player = lambda as ExoPlayer
                val clear = ActionRunner(settings, 19, player)
                val context = anchor.context
                val quality = QualityMenu.listOptions(context, player)
                // If no quality options are available, nothing is shown.
                if (quality.isNotEmpty()) {
                    val wrapperContext = ContextThemeWrapper(context, R.style.Theme_App_PopupMenu)
                    PopupMenu(wrapperContext, anchor).apply {
                        // Each option's list index serves as both item id and order, so item ids
                        // match positions in quality.
                        quality.forEachIndexed { index, option ->
                            menu.add(0, index, index, option.label)
                        }
                        setOnMenuItemClickListener(QualityMenuItemListener(quality, player, context, clear))
                        // Walks up the view tree to the nearest enclosing PlayerView, if there is
                        // one.
                        var parent = anchor.parent
                        while (parent != null && parent !is PlayerView) parent = parent.parent
                        (parent as? PlayerView)?.let { playerView ->
                            playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
                                if (visibility != View.VISIBLE) dismiss()
                            })
                            // Closing the popup hides the controls, and the listener above closes
                            // the popup when the controls stop being visible, so both go away
                            // together.
                            setOnDismissListener { playerView.hideController() }
                        }
                        show()
                    }
                }
            }
        }
    }
}
