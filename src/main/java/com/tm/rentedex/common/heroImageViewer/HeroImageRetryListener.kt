/*
 * Glide listener for one attempt of a HeroImageLoader. Its callbacks act only while the loader
 * still has the same token and url and isActive returns true; otherwise they do nothing. A failure
 * on attempt 1 or 2 schedules another attempt on the host view, and a failure on attempt 3 reports
 * onFailure.
 */
package com.tm.rentedex.common.heroImageViewer

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HeroImageRetryListener(
    val loader: HeroImageLoader,
    val token: Int,
    val url: String,
    val isActive: () -> Boolean,
    val retryCount: Int,
    val onFailure: (() -> Unit)?,
    val onSuccess: (() -> Unit)?
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // A success removes any retry still queued for this loader before calling onSuccess.
        loader.takeIf { token == it.token && url == it.url && isActive() }?.let { l ->
            l.pendingRunnable?.let(l.hostView::removeCallbacks)
            l.pendingRunnable = null
            onSuccess?.invoke()
        }
        // Glide still puts the image into its view.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        loader.takeIf { token == it.token && url == it.url && isActive() }?.let { l ->
            if (retryCount < 3) {
                l.pendingRunnable?.let(l.hostView::removeCallbacks)
                // the first retry comes after a short pause, later ones wait longer
                val delay = if (l.retryCount == 1)
                    1000L
                else
                    3000L

                val runnable = object : Runnable {
                    override fun run() {
                        if (l.pendingRunnable === this) l.pendingRunnable = null
                        // Runs only while the loader still serves this url and its caller is still
                        // active.
                        if (l.url == url && isActive()) l.startLoad()
                    }
                }
                // Storing the runnable lets reset, or a later success, remove it from the host
                // view before it runs.
                l.pendingRunnable = runnable
                l.hostView.postDelayed(runnable, delay)
                return false
            }
            onFailure?.invoke()
        }
        return false
    }

}
