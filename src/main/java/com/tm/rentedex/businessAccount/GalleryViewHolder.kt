/*
 * Holds one gallery page's views, its own image loader, and the adapter position it was last bound
 * to, which it also exposes as selectedIndex.
 */
package com.tm.rentedex.businessAccount

import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemMediaBinding
import com.tm.rentedex.common.heroImageViewer.HeroImageLoader

class GalleryViewHolder(
    val adapter: GalleryAdapter,
    val binding: ItemMediaBinding
) : RecyclerView.ViewHolder(binding.root), BusinessAccountState {
    val imageLoader = HeroImageLoader(binding.photo)

    var boundPosition: Int? = null

    override val selectedIndex: Int? get() = boundPosition

    fun getPlayerView(): PlayerView = binding.video
}
