/*
 * Holds one story page's views and the state that ties image loads to the current bind. Each load
 * captures requestId and generation, so later callbacks can be compared with the holder's current
 * values. clearImage cancels the backdrop target and frees its bitmap. releasePlayer hands the
 * adapter's shared player view and spinner back only when this holder owns them.
 */
package com.tm.rentedex.story

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.tm.rentedex.utils.PostedImageTask
import com.tm.rentedex.databinding.ItemStoryMediaBinding
import androidx.core.view.isVisible
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.tm.rentedex.utils.JsonAndGlideHelper
class StoryViewHolder(val adapter: StoryAdapter, val binding: ItemStoryMediaBinding) : RecyclerView.ViewHolder(binding.root) {
    var pendingClearRunnable: PostedImageTask? = null
    var boundPosition: Int? = null
    var boundUrl: String? = null
    var imageLoadCount = 0
    @JvmField var requestId = 0
    var imageTarget: BackdropBlurTarget? = null
    var currentBitmap: Bitmap? = null
    @JvmField var generation = 0

    fun clearPendingCallback() {
        pendingClearRunnable?.let { binding.storyMediaImage.removeCallbacks(it) }
        pendingClearRunnable = null
    }

    fun releasePlayer() {
        if (adapter.playerView === binding.storyMediaVideo) {
            binding.storyMediaVideo.player = null
            adapter.playerView = null
        }
        if (adapter.progressBar === binding.storyMediaProgress) {
            binding.storyMediaProgress.isVisible = false
            adapter.progressBar = null
        }
    }

    fun clearImage() {
        // Bumped first so any target or listener holding the old generation no longer matches.
        generation += 1
        val target = imageTarget
        if (target != null) {binding.storyMediaBackdrop.let {JsonAndGlideHelper.glideOrNull(it)?.clear(target)}}
        imageTarget = null
        val bmp = currentBitmap
        currentBitmap = null
        binding.storyMediaBackdrop.setImageDrawable(null)
        binding.storyMediaBackdrop.isVisible = false
        // The bitmap is recycled only after the Glide target is cleared and the view's drawable is
        // dropped, so nothing still draws it.
        if (bmp != null && !bmp.isRecycled) {bmp.recycle()}
    }

    fun loadImage(position: Int, url: String) {
        clearImage()
        val requestManager = binding.storyMediaImage.let {JsonAndGlideHelper.glideOrNull(it)} ?: return
        // Pre-increment: with requestId at 3, both this request and the holder hold 4, and
        // generation is read after clearImage bumped it.
        val currentRequest = ++requestId
        val currentGeneration = generation
        imageLoadCount += 1
        binding.storyMediaProgress.isVisible = true
        val request = requestManager.asBitmap().load(url).transform(FitCenter()).listener(MediaLoadListener(this, currentRequest, url, position, currentGeneration))
        request.into(binding.storyMediaImage)
    }
}
