/*
 * A posted Runnable whose kind selects a screen task and the host type it is cast to. The tasks
 * are reapplying window insets on an activity, restoring shrunk floating buttons in a fragment's
 * view, ticking a phone field's resend timer, or paging the review list. Each post runs the task
 * once.
 */
package com.tm.rentedex.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tm.rentedex.myProducts.common.form.PhoneFieldController
import com.tm.rentedex.review.ReviewInboxFragment

/**
 * The screens' posted tasks, selected by [kind], on [host]: 1 applies the window insets again
 * after the ad page's tablet layout changed; 5, 6, 16 and 19 grow the list's scroll-up button back
 * after its press (the list fragments); 13 ticks the code-resend countdown of the phone fields;
 * 21 loads the next page of reviews when the list shows its end.
 */
class PostedScreenTask(val kind: Int, val host: Any) : Runnable {

    override fun run() {
        when (kind) {
            1 -> ViewCompat.requestApplyInsets((host as Activity).window.decorView)
            // A fragment whose view is already gone is skipped.
            5, 6, 16, 19 -> (host as Fragment).view?.let(::growPressedButtons)
            13 -> (host as PhoneFieldController).tickResendTimer()
            21 -> {
                val fragment = host as ReviewInboxFragment
                // A null binding ends the task without loading.
                val list = fragment.binding?.itemList ?: return
                // canScrollVertically(1) being false means the end of the list is on screen; the
                // fragment's current page is then requested with false.
                if (!list.canScrollVertically(1)) fragment.viewModel.loadReviews(fragment.page, false)
            }
        }
    }

    /** Animates every shrunk scroll-up button under [view] back to full size. */
    private fun growPressedButtons(view: View) {
        // Only buttons not at scale 1 on both axes are animated, over 100 ms. A
        // FloatingActionButton is not a ViewGroup, so the recursion stops at it.
        if (view is FloatingActionButton && (view.scaleX != 1f || view.scaleY != 1f)) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) growPressedButtons(view.getChildAt(i))
        }
    }
}
