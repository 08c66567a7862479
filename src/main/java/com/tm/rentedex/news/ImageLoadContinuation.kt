/*
 * Fills a news-list frame holder with an ad slide for one adapter position, loaded through the
 * fragment's AdvStatisticHelper for the "NEWSLIST" placement. The generation captured at
 * construction is compared with holder.position after loading and inside each callback, so a
 * holder rebound in the meantime is left alone. Two VisibilityToggle instances show or hide the
 * frame root.
 */
package com.tm.rentedex.news

import android.widget.ImageView
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.AdvStatisticHelper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class ImageLoadContinuation(
    val adapter: NewsListAdapter,
    val adapterPosition: Int,
    val generation: Int,
    val holder: NewsFrameViewHolder,
    val imageView: ImageView,
) {
    suspend operator fun invoke() {
        val fragment = adapter.adapterListener.fragment as NewsListFragment
        val slide = (fragment.lazyStore.value as AdvStatisticHelper)
            .loadPageAdvs(adapterPosition, "NEWSLIST")
            ?: return
        // The load suspends, so the holder may have been recycled for another position before it
        // returns.
        if (generation != holder.position) return
        holder.binding.title.text = slide.title
            ?.takeIf { it.isNotBlank() }
            ?: holder.binding.root.context.getString(R.string.ad_label)
        AdImageLoader.showSlide(
            imageView = imageView,
            slide = slide,
            false,
            VisibilityToggle(generation, holder, 0),
            VisibilityToggle(generation, holder, 1),
            { advId -> if (generation == holder.position) fragment.lifecycleScope.launch { fragment.unregisterAdId(advId) } },
        )
        // Without an advId the click does nothing; otherwise it registers the id and opens the
        // slide.
        imageView.setOnClickListener(
            { slide.advId?.let { advId -> fragment.lifecycleScope.launch { fragment.registerAdId(advId) }; AdImageLoader.openSlide(fragment.requireContext(), slide) } }
        )
    }
}
