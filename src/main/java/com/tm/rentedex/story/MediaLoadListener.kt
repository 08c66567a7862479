/*
 * Glide callbacks for one story image request on a holder. Each callback ignores the result once
 * the holder's requestId, boundPosition or boundUrl differs from the captured values. A ready
 * bitmap goes to a scaling MediaBitmapTask, and a failure queues a delayed retry. Both callbacks
 * return false, so Glide keeps its usual handling.
 */
package com.tm.rentedex.story

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.ProgressBar
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MediaLoadListener(
    private val owner: StoryViewHolder,
    private val position: Int,
    private val url: String,
    private val tag: Int,
    private val retryCount: Int
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val loadedBitmap = resource

        if (position != owner.requestId ||
            owner.boundPosition != this.tag ||
            owner.boundUrl != this.url) {
            return false
        }

        owner.clearPendingCallback()
        (owner.binding.storyMediaProgress as ProgressBar).visibility = View.GONE

        // The task recycles what it receives, so it gets its own copy instead of Glide's bitmap. A
        // null copy ends the load here with nothing shown.
        val safeBitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, false) ?: return false
        // The task's position slot gets retryCount and its tag slot gets this listener's position,
        // and the display stage compares these with generation and requestId.
        StoryAdapter.imageExecutor.execute(
            MediaBitmapTask(
                safeBitmap,
                this.retryCount,
                owner,
                this.position
            )
        )
        return false
    }

    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        if (position != owner.requestId ||
            owner.boundPosition != this.tag ||
            owner.boundUrl != this.url) {
            return false
        }
        when {
            owner.imageLoadCount < 3 -> {
                owner.clearPendingCallback()
                // Counts 0 and 2 wait 3,000 ms and count 1 waits 1,000 ms. From 3 on, no retry is
                // queued and only the spinner is hidden.
                val delay = if (owner.imageLoadCount == 1) 1_000L else 3_000L
                owner.pendingClearRunnable = com.tm.rentedex.utils.PostedImageTask(owner, this.tag, this.url, 5).also {
                    (owner.binding.storyMediaImage as ImageView).postDelayed(it, delay)
                }
            }
            else -> {
                (owner.binding.storyMediaProgress as ProgressBar).visibility = View.GONE
            }
        }
        return false
    }
}
