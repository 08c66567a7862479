/*
 * A posted Runnable for image pages whose untyped fields are cast according to kind: kind 3 builds
 * and runs a HidePhotoTask, and kind 5 reloads a story image.
 */
package com.tm.rentedex.utils

import com.github.chrisbanes.photoview.PhotoView
import com.tm.rentedex.common.heroImageViewer.HeroImageViewHolder
import com.tm.rentedex.common.heroImageViewer.HidePhotoTask
import com.tm.rentedex.story.StoryViewHolder

/**
 * Posted tasks of the image pages, selected by [kind]: 3 hides the full-size photo ([value]) of the
 * viewer page ([owner]) while it still shows [position]; 5 loads a story image ([owner] the
 * holder) again while it still shows [position] with the url [value].
 */
class PostedImageTask(val owner: Any?, val position: Any?, val value: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> HidePhotoTask(owner as HeroImageViewHolder, position as Int, value as PhotoView, 1).invoke()
            5 -> {
                val holder = owner as StoryViewHolder
                // The holder's pending reference is cleared only when it still points at this
                // task, so a newer task stored there stays.
                if (holder.pendingClearRunnable === this) holder.pendingClearRunnable = null
                // If the holder was rebound to another position or url in the meantime, the stale
                // load is dropped.
                if (holder.boundPosition == position && holder.boundUrl == value) holder.loadImage(position as Int, value as String)
            }
        }
    }
}
