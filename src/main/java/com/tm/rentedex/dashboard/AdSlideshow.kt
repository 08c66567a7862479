/*
 * Cycles banner slides through an ImageSwitcher and title for a DashboardFragment. advance drives
 * each step: with no loader it walks the local ads list, otherwise it fetches a fresh list off the
 * main thread and shows a different slide via Glide. Each display path begins with cancelPending,
 * whose requestId bump turns older tickets stale.
 */
package com.tm.rentedex.dashboard

import android.widget.ImageSwitcher
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.tm.rentedex.R
import com.tm.rentedex.ad.BannerSlide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdSlideshow(
    @JvmField val owner: DashboardFragment,
    val imageSwitcher: ImageSwitcher,
    val titleView: TextView,
    val titleResId: Int,
    val ads: ArrayList<BannerSlide>,
    val onAction: (() -> Unit)? = null,
    val loader: (suspend () -> List<BannerSlide>)? = null,
    private val clickHandler: suspend (BannerSlide) -> Unit,
    @JvmField val onFinished: () -> Any?,
    private val trackClicks: Boolean = false,
    private val loop: Boolean = false,
) {

    var index = 0
    private var shuffleIndex = 0
    /**
     * Bumped by cancelPending; advance's coroutine discards its result once this no longer matches
     * its ticket.
     */
    var requestId = 0
    @JvmField
    var loading = false
    @JvmField
    var paused = false
    @JvmField
    var current: BannerSlide? = null
    var pendingTarget: ImageLoadTarget? = null
    /**
     * When false, advance skips the loader and steps locally with showNext.
     */
    var ready = true

    init {
        imageSwitcher.setOnClickListener {
            // Clicks do nothing while a fetch or image load is running, or when there are no
            // slides.
            if (!loading && ads.isNotEmpty()) {
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    clickHandler(ads[index])
                }
            }
        }
    }

    fun advance() {
        if (paused) {
            showNext()
            return
        }
        if (loader == null) {
            if (!paused && !loading && ads.size > 1) showAt(index + 1)
            return
        }
        if (!ready) { showNext(); return }
        cancelPending()
        val ticket = requestId
        loading = true
        owner.viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { loader.invoke() }
            // A newer request has replaced this one in the meantime
            if (requestId != ticket) return@launch
            ads.clear()
            ads.addAll(list)
            shuffleIndex = 0
            // Empty resets the flags and finishes; one slide shows only while the UI is ready; two
            // or more pick any index but the current one, e.g. index 1 of three gives 0 or 2.
            when (list.size) {
                0 -> { loading = false; ready = true; onFinished() }
                1 -> if (owner.isUiReady()) {
                    showAdAsync(list.first())
                    onFinished()
                }
                else -> showAdAsync(list[(list.indices - index).random()])
            }
        }
    }

    private fun cancelPending() {
        // Invalidates the previous ticket before clearing the pending Glide request.
        requestId++
        loading = false
        pendingTarget?.let { Glide.with(imageSwitcher).clear(it) }
        pendingTarget = null
    }

    fun logItemClick(it: BannerSlide) {
        if (trackClicks && it.fallbackDrawableRes == R.drawable.side_jetour) {
            val context = imageSwitcher.context
            FirebaseAnalytics.getInstance(context.applicationContext).logEvent(
                "JETOUR_CAR_IMAGE",
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_ID to "CARS",
                    FirebaseAnalytics.Param.ITEM_NAME to "Awtoulaglar",
                ),
            )
        }
    }

    fun restart() {
        if (ads.isEmpty()) return
        ready = true
        showAt(0)
    }

    fun showAt(position: Int) {
        cancelPending()
        // Wraps around, e.g. position 3 of three slides gives 0; an empty list makes the modulo
        // throw.
        index = position % ads.size
        val it = ads[index]
        imageSwitcher.setImageResource(it.fallbackDrawableRes)
        titleView.setText(titleResId)
        paused = false
        current = null

        logItemClick(it)
    }

    private fun showNext() {
        cancelPending()
        // With three slides and shuffleIndex 2, this shows slide 2 and moves shuffleIndex to 0.
        if (loop) {
            index = shuffleIndex % ads.size
            shuffleIndex = (index + 1) % ads.size
        } else {
            index = (index + 1) % ads.size
        }
        val it = ads[index]
        imageSwitcher.setImageResource(it.fallbackDrawableRes)
        titleView.setText(titleResId)
        ready = true
        paused = false
        current = null

        logItemClick(it)
    }

    fun showAdAsync(ad: BannerSlide) {
        cancelPending()
        val ticket = requestId
        loading = true
        loadImage(ad, ticket)
    }

    fun loadImage(ad: BannerSlide, ticket: Int) {
        val url = ad.bannerUrl
        // A missing URL ends the load at once and keeps the current image.
        if (url.isNullOrBlank()) {
            loading = false
            ready = true
            return
        }
        val target = ImageLoadTarget(ticket, this, ad, owner)
        // Stored so cancelPending can clear this request when a newer one starts.
        pendingTarget = target
        Glide.with(imageSwitcher)
            .load(url)
            .into(target)
    }
}
