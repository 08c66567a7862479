package androidx.activity

import com.github.chrisbanes.photoview.PhotoView
import com.tm.rentedex.common.heroImageViewer.HeroImageViewHolder
import com.tm.rentedex.common.heroImageViewer.HidePhotoTask
import com.tm.rentedex.story.StoryViewHolder

/**
 * Posted tasks of the image pages, selected by [kind]: 3 hides the full-size photo ([c]) of the
 * viewer page ([a]) while it still shows position [b]; 5 loads a story image ([a] the holder) again
 * while it still shows position [b] with the url [c].
 */
class n_2(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> HidePhotoTask(a as HeroImageViewHolder, b as Int, c as PhotoView, 1).invoke()
            5 -> {
                val holder = a as StoryViewHolder
                if (holder.pendingClearRunnable === this) holder.pendingClearRunnable = null
                if (holder.boundPosition == b && holder.boundUrl == c) holder.loadImage(b as Int, c as String)
            }
        }
    }
}
