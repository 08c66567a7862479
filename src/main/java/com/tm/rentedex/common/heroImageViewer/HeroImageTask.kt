/*
 * Runs one deferred action for a viewer page, but only if the holder is still bound to the
 * position it was created for. Kind 0 hides the main image and clears it from Glide; any other
 * kind resets the zoom.
 */
package com.tm.rentedex.common.heroImageViewer

import android.view.View
import com.bumptech.glide.Glide

class HeroImageTask(
    val holder: HeroImageViewHolder,
    val position: Int,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // A recycled holder has a different or null boundPosition, so a stale task does
            // nothing.
            0 -> if (holder.boundPosition == position) {
                holder.binding.heroImageFullscreenImage.run {
                    visibility = View.GONE
                    Glide.with(this).clear(this)
                    setImageDrawable(null)
                }
            }
            else -> if (holder.boundPosition == position) {
                // zoom back to 1x around the middle of the view
                holder.binding.heroImageFullscreenImage.setScale(1f, true)
            }
        }
    }
}
