/*
 * Loads one image into a host view with up to three attempts, driven by a caller-supplied loader
 * function. start stores the callbacks and begins the first attempt. Each attempt gets a
 * HeroImageRetryListener stamped with the current token, and that listener schedules retries
 * through pendingRunnable. reset clears the callbacks, removes any pending retry and bumps the
 * token, so listeners from earlier loads fall silent.
 */
package com.tm.rentedex.common.heroImageViewer

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tm.rentedex.utils.JsonAndGlideHelper
class HeroImageLoader(val hostView: View) {
    var pendingRunnable: Runnable? = null
    /**
     * Each reset and each attempt increments this; a listener acts only while its stamped token
     * still equals it.
     */
    var token = 0
    /**
     * The number of attempts since the last reset; the first attempt is 1.
     */
    var retryCount = 0
    var url: String? = null
    var isActive: (() -> Boolean)? = null
    var onRetry: ((Int) -> Unit)? = null
    var onSuccess: (() -> Unit)? = null
    var onFailure: (() -> Unit)? = null
    var loader: ((HeroImageRetryListener) -> Unit)? = null

    fun start(
        url: String,
        isActive: () -> Boolean,
        onRetry: ((Int) -> Unit)?,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?,
        loader: (HeroImageRetryListener) -> Unit
    ) {
        // Resetting first drops any retry still scheduled from an earlier url.
        reset()
        this.url = url
        this.isActive = isActive
        this.onRetry = onRetry
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        this.loader = loader
        startLoad()
    }

    /**
     * Loads [url] into the host view itself: [onReady] gets the view and the url once the image
     * is in, before [onSuccess].
     */
    fun load(
        url: String,
        isActive: () -> Boolean,
        onRetry: ((Int) -> Unit)?,
        onFailure: (() -> Unit)?,
        onSuccess: (() -> Unit)?,
        onReady: (View, String) -> Unit,
    ) = start(
        url,
        isActive,
        onRetry,
        { onReady(hostView, url); onSuccess?.invoke() },
        onFailure,
    ) { listener -> Glide.with(hostView).load(url).fitCenter().listener(listener).into(hostView as ImageView) }

    /**
     * Nothing runs after reset, which nulls the url, loader and isActive, and nothing runs while
     * the host view's activity is destroyed or finishing.
     */
    fun startLoad() {
        val url = url ?: return
        val loader = loader ?: return
        val isActive = isActive ?: return
        if (JsonAndGlideHelper.findActivity(hostView.context)?.run { isDestroyed || isFinishing } == true) return
        val startToken = ++token
        val nextRetryAttempt = retryCount + 1
        retryCount = nextRetryAttempt
        val onRetry = onRetry
        val onSuccess = onSuccess
        val onFailure = onFailure
        // onRetry gets the attempt number before the request is issued.
        onRetry?.invoke(nextRetryAttempt)
        loader(
            HeroImageRetryListener(
                this,
                startToken,
                url,
                isActive,
                nextRetryAttempt,
                onFailure,
                onSuccess
            )
        )
    }

    fun reset() {
        pendingRunnable?.let(hostView::removeCallbacks)
        pendingRunnable = null
        // The token bump invalidates every listener already handed to Glide.
        token += 1
        retryCount = 0
        url = null
        isActive = null
        loader = null
        onRetry = null
        onSuccess = null
        onFailure = null
    }
}
