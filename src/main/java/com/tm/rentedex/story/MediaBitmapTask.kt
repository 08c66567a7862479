/*
 * Two-stage runnable that prepares a story backdrop bitmap and then shows it, with the
 * constructor's argument order picking the stage. The scaling stage shrinks the bitmap with
 * StoryBitmapScaler and posts a display-stage task with the result to StoryAdapter.mainHandler.
 * The display stage shows the bitmap only if the holder's generation and requestId still match.
 */
package com.tm.rentedex.story

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

class MediaBitmapTask : Runnable {

    // State 0 — process the bitmap off the main thread, then post the result back
    constructor(
        bitmap: Bitmap,
        position: Int,
        viewHolder: StoryViewHolder,
        tag: Int
    ) {
        state = 0
        this.bitmap = bitmap
        this.position = position
        this.viewHolder = viewHolder
        this.tag = tag
    }

    // State 1 — display the bitmap on the main thread and recycle the old one
    constructor(
        position: Int,
        viewHolder: StoryViewHolder,
        tag: Int,
        bitmap: Bitmap
    ) {
        state = 1
        this.position = position
        this.viewHolder = viewHolder
        this.tag = tag
        this.bitmap = bitmap
    }

    private val state: Int
    private val bitmap: Bitmap
    private val viewHolder: StoryViewHolder
    private val position: Int
    private val tag: Int

    override fun run() {
        when (state) {
            0 -> {
                val original = bitmap
                val copy = try {
                    StoryBitmapScaler.scaleDown(original)
                } catch (e: RuntimeException) {
                    if (!original.isRecycled) {
                        original.recycle()
                    }
                    return
                }
                // scaleDown may return the same object, and recycling it then would pass a dead
                // bitmap to the display stage.
                if (copy !== original && !original.isRecycled) {
                    original.recycle()
                }
                StoryAdapter.mainHandler.post(
                    MediaBitmapTask(position, viewHolder, tag, copy)
                )
            }
            else -> {
                // The holder may have been rebound while scaling ran. A differing generation or
                // requestId marks the bitmap as stale, so it is recycled instead of shown.
                val isStillValid =
                    position == viewHolder.generation &&
                        tag == viewHolder.requestId &&
                        !bitmap.isRecycled

                if (!isStillValid) {
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                    return
                }

                // The previous bitmap is recycled only after the ImageView holds the new one, so
                // the view never draws a recycled bitmap.
                val oldBitmap = viewHolder.currentBitmap
                viewHolder.currentBitmap = bitmap

                (viewHolder.binding.storyMediaBackdrop as ImageView).setImageBitmap(bitmap)
                (viewHolder.binding.storyMediaBackdrop as ImageView).visibility = View.VISIBLE

                if (oldBitmap != null && oldBitmap !== bitmap && !oldBitmap.isRecycled) {
                    oldBitmap.recycle()
                }
            }
        }
    }
}
