/*
 * Fetches a product's image URLs on the IO dispatcher, then updates the viewer's binding after
 * resuming. If nothing usable came back, it re-enables the HD button, hides the progress view and
 * shows a toast. Otherwise it replaces the adapter's photo URLs and starts HD loads for the
 * current page and its neighbours.
 */
package com.tm.rentedex.common.heroImageViewer

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.tm.rentedex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HeroImageViewerFragment.loadProductImages(productId: String, productType: String) {
    // Any Throwable from creating the repository or fetching is turned into null, which is then
    // handled like an empty result.
    val images = try {
        val itemCollection = ProductImageRepository(this@loadProductImages.requireContext())
        val result = withContext(Dispatchers.IO) {
            itemCollection.fetchImageUrls(productType, productId)
        }
        result
    } catch (e: Throwable) {
        null
    }

    // The binding is read after the suspension, so if the view is gone by then the function stops
    // without touching the UI.
    val s = this@loadProductImages.binding ?: return
    // A list holding only blank strings counts as no images, and the re-enabled button can be
    // pressed again.
    if (images.isNullOrEmpty() || images.all { it.isBlank() }) {
        s.hdButton.setEnabled(true)
        s.hdProgress.setVisibility(View.GONE)
        Toast.makeText(
            this@loadProductImages.requireContext(),
            R.string.tr_general_toast_no_product_images,
            Toast.LENGTH_SHORT
        ).show()
        return
    }
    this@loadProductImages.hasPendingResult = true
    s.hdProgress.setVisibility(View.GONE)
    s.hdIcon.setVisibility(View.VISIBLE)
    s.hdButton.setEnabled(false)
    val fragment = this@loadProductImages
    val currentViewerAdapter = fragment.viewerAdapter
    val pager = s.viewPager
    currentViewerAdapter.photoUrls.clear()
    currentViewerAdapter.photoUrls.addAll(images)
    // Holders are looked up through the pager's first child; if that is not a RecyclerView, the
    // URLs stay replaced but no HD load starts.
    val rv = pager.getChildAt(0) as? RecyclerView
    if (rv == null) return
    val pos = pager.currentItem
    // For example, with 5 items, page 0 gives the range 0..1 and page 4 gives 3..4.
    val from = maxOf(0, pos - 1)
    val to = minOf(currentViewerAdapter.items.lastIndex, pos + 1)
    var i = from
    // Start the HD load for the current page and its direct neighbours
    while (i <= to) {
        val viewerAdapter = currentViewerAdapter
        val url = viewerAdapter.getPhotoUrl(i)
        if (url == null || viewerAdapter.isVideoItem(i)) { i++; continue }
        val holder = rv.findViewHolderForAdapterPosition(i) as? HeroImageViewHolder
        if (holder == null) { i++; continue }
        val rot = viewerAdapter.rotations[i] ?: 0
        val boundPosition = holder.boundPosition
        // This skips holders that are now bound to another position, that already have HD loaded,
        // or whose URL is blank.
        if (boundPosition == null || boundPosition != i
            || holder.hdLoaded
            || url.isBlank()
        ) { i++; continue }

        // The flag is set before loading starts, so a repeated call skips this holder.
        holder.hdLoaded = true
        val holderRef = holder.binding.heroImageFullscreenHdImage
        val savedPos = i
        holderRef.animate().cancel()
        // The HD view starts out transparent, and the callbacks below show or hide it.
        holderRef.setAlpha(0f)
        holderRef.setVisibility(View.VISIBLE)
        holderRef.setMinimumScale(1f)
        holderRef.setMaximumScale(10f)
        holder.hdImageLoader.load(
            url,
            { HeroImageViewerFragment.markHdLoading(holder, savedPos) },
            { },
            { HeroImageViewerFragment.hidePhoto(holder, savedPos, holderRef) },
            { HeroImageViewerFragment.showPhoto(holder, savedPos, holderRef) },
            { _, _ -> (holderRef as PhotoView).setRotationTo(rot.toFloat()) }
        )
        i++
    }
}
