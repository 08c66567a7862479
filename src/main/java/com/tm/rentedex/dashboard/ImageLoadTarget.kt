package com.tm.rentedex.dashboard

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tm.rentedex.ad.BannerSlide
import kotlinx.coroutines.launch

/**
 * Glide target for ad image loads, in two modes picked by the secondary constructor:
 * mode 0 feeds an [AdSlideshow], mode 1 a category banner image. Both modes check [token]
 * against the current generation before touching the view.
 */
class ImageLoadTarget private constructor(
    private val mode: Int,
    private val token: Int,
    private val dashboard: DashboardFragment,
    private val target: Any,
    private val ad: BannerSlide,
) : CustomTarget<Drawable>() {

    /** Main-ad slideshow variant. */
    constructor(token: Int, imageSlideshow: AdSlideshow, ad: BannerSlide, dashboard: DashboardFragment)
        : this(mode = 0, token, dashboard, target = imageSlideshow, ad)

    /** Category-banner variant. */
    constructor(token: Int, dashboard: DashboardFragment, image: ImageView, ad: BannerSlide)
        : this(mode = 1, token, dashboard, target = image, ad)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The mode is fixed by the constructor used, and the casts below depend on it.
        if (mode == 0) {
            val imageSlideshow = target as AdSlideshow
            if (token != imageSlideshow.requestId) return  // superseded while loading
            imageSlideshow.loading = false
            imageSlideshow.pendingTarget = null

            // Blank ad titles fall back to the fixed title.
            imageSlideshow.imageSwitcher.setImageDrawable(resource)
            ad.title?.takeIf { it.isNotBlank() }
                ?.let { imageSlideshow.titleView.text = it }
                ?: imageSlideshow.titleView.setText(imageSlideshow.titleResId)

            // While an ad is shown, ready is false and paused is true; onLoadCleared resets both.
            imageSlideshow.ready = false
            imageSlideshow.paused = true
            imageSlideshow.current = ad
            imageSlideshow.onAction?.invoke()
            // The view is reported only for ads with an id. It is launched in the view lifecycle
            // scope so it stops with the view.
            ad.advId?.let { advId ->
                dashboard.viewLifecycleOwner.lifecycleScope.launch { dashboard.fetchAdCoroutine(advId) }
            }
        } else {
            val image = target as ImageView
            // Stale loads must not write into a recycled-for-another-slot view.
            if (token != dashboard.refreshGeneration) return
            // Also skipped when the UI is not ready, even for a current token.
            if (!dashboard.isUiReady()) return
            image.setImageDrawable(resource)
            (resource as? Animatable)?.start()
            // The container is shown only after an image has actually arrived.
            dashboard.binding.bottomBanner.root.visibility = View.VISIBLE
            val url = ad.url
            // With a blank url, the listener is cleared so a reused view does not keep the
            // previous ad's click.
            if (url.isNullOrBlank()) image.setOnClickListener(null)
            else image.setOnClickListener(DashboardAdClickListener(dashboard, ad, 1))
            ad.advId?.let { advId ->
                dashboard.viewLifecycleOwner.lifecycleScope.launch { dashboard.syncAdCoroutine(advId) }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        if (mode == 0) {
            val imageSlideshow = target as AdSlideshow
            // A stale clear is ignored so it cannot reset a newer load's state.
            if (token != imageSlideshow.requestId) return
            imageSlideshow.loading = false
            imageSlideshow.pendingTarget = null
            imageSlideshow.ready = true
            imageSlideshow.paused = false
            imageSlideshow.current = null
        } else {
            // Clear the pending target only if it is still this one.
            if (dashboard.pendingGifTarget === this) dashboard.pendingGifTarget = null
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Failed load: let the dashboard clean up the target view.
        if (mode == 0) {
            DashboardFragment.freezeGifs((target as AdSlideshow).imageSwitcher)
        } else {
            DashboardFragment.freezeGif(target as ImageView)
        }
    }
}
