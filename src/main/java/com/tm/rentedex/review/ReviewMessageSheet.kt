/*
 * Opens ReviewBottomSheetFragment and routes the text it sends back through a fragment result.
 * Each call takes a new request key from a counter, so a result reaches only the listener of the
 * sheet that sent it. The key travels to the sheet in its arguments.
 */
package com.tm.rentedex.review

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tm.rentedex.review.ReviewBottomSheetFragment

/** Opens the message sheet of the reviews (write, answer or edit a review). */
object ReviewMessageSheet {

    /**
     * Shared by every call for the life of the process. It starts at zero, so the keys run
     * review_message_1, review_message_2 and so on.
     */
    private var requestCount = 0

    /**
     * Shows the sheet titled [titleRes] with [initialText] filled in, and with the terms box
     * to tick when [requireTerms] is set. The text sent from it goes to [onSend] while [owner]
     * is alive.
     */
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        titleRes: Int,
        initialText: String?,
        requireTerms: Boolean,
        onSend: (String) -> Unit,
    ) {
        val requestKey = "review_message_" + (++requestCount)
        // The listener is bound to owner, so it is removed when owner is destroyed. A result
        // without a "message" string is ignored.
        fragmentManager.setFragmentResultListener(requestKey, owner) { _, result ->
            result.getString("message")?.let(onSend)
        }
        val sheet = ReviewBottomSheetFragment()
        sheet.arguments = Bundle().apply {
            putInt("title_res", titleRes)
            putString("initial", initialText)
            putBoolean("require_terms", requireTerms)
            putString("request_key", requestKey)
        }
        sheet.show(fragmentManager, "review_message")
    }
}
