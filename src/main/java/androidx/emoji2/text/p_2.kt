package androidx.emoji2.text

import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment
import com.tm.rentedex.common.heroImageViewer.HeroImageLoader

/**
 * The screens' posted tasks, selected by [kind]: 11 retries a hero image load
 * ([a] the HeroImageLoader, [b] its url, [c] the caller's "still active" check); 12 scrolls the
 * dashboard's horizontal list ([b]) to a card ([c]) once laid out, while the fragment ([a]) still
 * has its view.
 */
class p_2(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            11 -> {
                val loader = a as HeroImageLoader
                if (loader.pendingRunnable === this) loader.pendingRunnable = null
                // Runs only while the loader still serves this url and its caller is still active.
                if (loader.url == b && (c as () -> Boolean).invoke()) loader.startLoad()
            }
            12 -> {
                if ((a as Fragment).view == null) return
                val scrollView = b as View
                val card = c as View
                var x = card.left
                var parent = card.parent as? View
                while (parent != null && parent.parent !== scrollView && parent !== scrollView) {
                    x += parent.left
                    parent = parent.parent as? View
                }
                ObjectAnimator.ofInt(scrollView, "scrollX", x).setDuration(1500L).start()
            }
        }
    }
}
