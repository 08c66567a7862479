/*
 * Holds one pager cell's binding, its own HeroImageLoader for the image view, and a root click
 * handler that reports the current adapter position, ignoring clicks while the holder has no
 * position.
 */
package com.tm.rentedex.common.heroImageViewer

import androidx.recyclerview.widget.RecyclerView


class HeroImageViewHolder2(
    val binding: HeroImageViewerItemBinding,
    val showPlaceholder: Boolean,
    val onImageClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val imageLoader = HeroImageLoader(binding.heroImageViewerImage)

    init {
        binding.root.setOnClickListener {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onImageClick(position)
            }
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
