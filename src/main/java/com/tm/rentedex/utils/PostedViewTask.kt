/*
 * A posted Runnable with untyped fields cast according to kind: kind 11 restarts a hero image load
 * if it is still wanted, and kind 12 animates a horizontal scroll view to a card.
 */
package com.tm.rentedex.utils

import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment
import com.tm.rentedex.common.heroImageViewer.HeroImageLoader

/**
 * The screens' posted tasks, selected by [kind]: 11 retries a hero image load
 * ([owner] the HeroImageLoader, [target] its url, [extra] the caller's "still active" check); 12
 * scrolls the dashboard's horizontal list ([target]) to a card ([extra]) once laid out, while the
 * fragment ([owner]) still has its view.
 */
class PostedViewTask(val owner: Any?, val target: Any?, val extra: Any?, val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            11 -> {
                val loader = owner as HeroImageLoader
                // Only the loader's own reference to this task is cleared, leaving any newer
                // pending task in place.
                if (loader.pendingRunnable === this) loader.pendingRunnable = null
                // Runs only while the loader still serves this url and its caller is still active.
                if (loader.url == target && (extra as () -> Boolean).invoke()) loader.startLoad()
            }
            12 -> {
                if ((owner as Fragment).view == null) return
                val scrollView = target as View
                val card = extra as View
                // x becomes the card's offset inside the scroll view's content child. It adds the
                // left of each parent up to, but not including, that child. For example, a card at
                // left 40 in a row at left 300 gives 340.
                var x = card.left
                var parent = card.parent as? View
                while (parent != null && parent.parent !== scrollView && parent !== scrollView) {
                    x += parent.left
                    parent = parent.parent as? View
                }
                // scrollX is animated over 1.5 s through the view's setScrollX.
                ObjectAnimator.ofInt(scrollView, "scrollX", x).setDuration(1500L).start()
            }
        }
    }
}
