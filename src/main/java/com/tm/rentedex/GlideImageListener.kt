/*
 * Drives screen updates from Glide image loads, with the case index set at construction choosing
 * what happens on success and on failure. Most cases swap visibility between the loaded image and
 * a fallback view so that only one of them shows. Case 1 runs callbacks instead, and case 3
 * reloads an ad only on success. onResourceReady always returns false, so Glide still delivers the
 * drawable to its target. onLoadFailed returns true only in the default case, which tells Glide
 * the failure was handled and keeps the target's own failure handling from running.
 */
package com.tm.rentedex

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tm.rentedex.ad.BannerSlide
import callbacks.ScreenListener
import com.tm.rentedex.dashboard.DashboardFragment
import com.tm.rentedex.dashboard.reloadAdCoroutine
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import kotlinx.coroutines.launch

/**
 * Glide request listener whose success ([b]) and failure ([i]) handling is selected by
 * [caseIndex]; it mostly shows or hides the captured views depending on the load result.
 */
internal class GlideImageListener(
    private val capturedView: Any?,
    private val caseIndex: Int,
    private val capturedThis: Any?,
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        when (caseIndex) {
            // On success the image is shown and the fallback view is hidden, and case 0 of
            // onLoadFailed does the reverse.
            0 -> {
                (capturedView as ImageView).setVisibility(View.VISIBLE)
                (capturedThis as View).setVisibility(View.GONE)
            }
            // Success invokes capturedThis as a listener, while failure invokes capturedView, so
            // each outcome runs a different captured callback.
            1 -> {
                (capturedThis as ScreenListener<*>).invoke()
            }
            2 -> {
                (capturedView as TextView).setVisibility(View.GONE)
            }
            3 -> {
                val slide = capturedView as BannerSlide
                val advId = slide.advId
                if (advId != null) {
                    val fragment = capturedThis as DashboardFragment
                    // The value is null while the fragment has no view, so the reload is skipped
                    // instead of throwing as viewLifecycleOwner would.
                    val lifecycleOwner = fragment.viewLifecycleOwnerLiveData.value
                    if (lifecycleOwner != null) {
                        lifecycleOwner.lifecycleScope.launch { fragment.reloadAdCoroutine(advId) }
                    }
                }
            }
            else -> {
                (capturedView as ImageView).setVisibility(View.VISIBLE)
                (capturedThis as ProfileAndSettingsActivity).binding.coverImage.setVisibility(View.GONE)
            }
        }
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (caseIndex) {
            0 -> {
                (capturedView as ImageView).setVisibility(View.GONE)
                (capturedThis as View).setVisibility(View.VISIBLE)
                return false
            }
            1 -> {
                (capturedView as () -> Any?).invoke()
                return false
            }
            2 -> {
                // The label stays visible after a failed load only when capturedThis holds a
                // non-null string, so a null URL hides it.
                val hasUrl = (capturedThis as String?) != null
                (capturedView as TextView).setVisibility(if (hasUrl) View.VISIBLE else View.GONE)
                return false
            }
            // A failed banner load changes nothing, and no ad reload is started.
            3 -> {
                return false
            }
            else -> {
                (capturedView as ImageView).setVisibility(View.GONE)
                (capturedThis as ProfileAndSettingsActivity).binding.coverImage.setVisibility(View.VISIBLE)
                return true
            }
        }
    }
}
