package com.tm.rentedex.news

import android.widget.ImageView
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.businessAccount.GalleryCallback
import com.tm.rentedex.myProducts.other.OtherProductClickListener2

class ImageLoadContinuation(
    val adapter: NewsListAdapter,
    val adapterPosition: Int,
    val generation: Int,
    val holder: NewsFrameViewHolder,
    val imageView: ImageView,
) {
    suspend operator fun invoke() {
        val fragment = adapter.adapterListener.fragment as NewsListFragment
        // A null slide leaves the row exactly as it was bound.
        val slide = (fragment.lazyStore.value as AdvStatisticHelper)
            .loadPageAdvs(adapterPosition, "NEWSLIST")
            ?: return
        // The fetch suspends, so the holder may have been rebound meanwhile; this check must come
        // after the fetch and before any view is touched.
        if (generation != holder.position) return
        // A missing or blank slide title falls back to a string resource.
        holder.binding.adTitleText.text = slide.title
            ?.takeIf { it.isNotBlank() }
            ?: holder.binding.root.context.getString(2131951653)
        AdImageLoader.showSlide(
            imageView = imageView,
            slide = slide,
            hasVideo = false,
            onVisible = VisibilityToggle(generation, holder, 0),
            onHidden = VisibilityToggle(generation, holder, 1),
            onTap = GalleryCallback(holder, generation, adapter, 8),
        )
        imageView.setOnClickListener(
            OtherProductClickListener2(adapter, 8, slide)
        )
    }
}
