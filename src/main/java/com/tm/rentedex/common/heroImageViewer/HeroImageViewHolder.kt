/*
 * Holds one viewer page's views and its two image loaders, one for the main PhotoView and one for
 * the HD PhotoView. boundPosition records which adapter position the page shows, so deferred tasks
 * and callbacks can detect reuse.
 */
package com.tm.rentedex.common.heroImageViewer

import android.view.View
import com.github.chrisbanes.photoview.PhotoView
import com.tm.rentedex.utils.JsonAndGlideHelper
class HeroImageViewHolder(
    val adapter: HeroImageAdapter,
    @JvmField val binding: HeroImagePageBinding
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    val imageLoader = HeroImageLoader(binding.heroImageFullscreenImage)
    val hdImageLoader = HeroImageLoader(binding.heroImageFullscreenHdImage)
    /**
     * Null while the holder is recycled.
     */
    @JvmField var boundPosition: Int? = null
    @JvmField var hdLoaded: Boolean = false

    /**
     * Cancels the HD loader and any running animation, then leaves the HD view transparent, gone
     * and empty.
     */
    fun resetHdImage() {
        hdImageLoader.reset()
        with(binding.heroImageFullscreenHdImage) {
            animate().cancel()
            alpha = 0f
            visibility = View.GONE
            JsonAndGlideHelper.clearImage(this)
            setImageDrawable(null)
        }
    }
}
