/*
 * Binds one NewsItem into a news row. The row shows the title, the category and the elapsed time,
 * with a separator only when both are present. It also shows a video badge and an image loaded
 * with Glide. A click passes the item to onItemClick.
 */
package com.tm.rentedex.news.detail

import android.view.Gravity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemNewsRowBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.common.heroImageViewer.ProductMediaUrls
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.R

class NewsItemViewHolder(
    val binding: ItemNewsRowBinding,
    val onItemClick: (NewsItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: NewsItem) {
        binding.titleText.text = item.title
        binding.categoryText.text = item.categoryName ?: ""
        val hasCategory = !item.categoryName.isNullOrBlank()
        binding.categoryText.isVisible = hasCategory
        binding.elapsedTimeText.text = item.elapsedTime ?: ""
        binding.separatorText.isVisible =
            hasCategory && !item.elapsedTime.isNullOrBlank()
        // Without a category, the info row's content is aligned to the end.
        binding.infoLayout.gravity = if (hasCategory) {
            Gravity.CENTER_VERTICAL
        } else {
            Gravity.CENTER_VERTICAL or Gravity.END
        }
        binding.newsImage.isVisible = true
        binding.newsImage.clipToOutline = true
        // The badge appears when either the videoExist flag is set or mainVideo is playable.
        binding.videoBadge.isVisible = item.videoExist || ProductMediaUrls.isPlayable(item.mainVideo)
        // The cover imageUrl is loaded when it is non-null, and otherwise the first slider URL. A
        // null model or a failed load leaves ic_image_placeholder in the view.
        val asset = Glide
            .with(binding.newsImage)
            .load(item.imageUrl ?: item.getImageUrls().firstOrNull())
            .centerCrop()
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder)
        asset.into(binding.newsImage)
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        binding.root.setOnClickListener { onItemClick(item) }
    }
}
