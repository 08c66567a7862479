/*
 * Holds one ad list item and binds an ad that loads in the background into it, dropping the result
 * if the holder was rebound meanwhile.
 */
package com.tm.rentedex.otherProduct

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemListAdBinding
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.businessAccount.GalleryCallback
import com.tm.rentedex.myProducts.other.OtherProductClickListener2
import kotlinx.coroutines.Job

class ProductViewHolder(
    val adapter: OtherProductAdapter,
    val binding: ItemListAdBinding
) : RecyclerView.ViewHolder(binding.root) {
    var job: Job? = null
    /**
     * Compared with the token passed to bindProductAd to detect a rebind while the ad loads.
     */
    var boundPosition: Int = 0

    companion object {
        suspend fun bindProductAd(holder: ProductViewHolder, slideIndex: Int, token: Int) {
            // Requires the adapter's host fragment to be an OtherProductListFragment; a null ad
            // ends binding without changing the views.
            val adv = (holder.adapter.host.fragment as OtherProductListFragment).adHelper
                .loadPageAdvs(slideIndex, "PRODUCTS") ?: return
            // The holder may have been rebound while the ad was loading.
            if (token != holder.boundPosition) return
            val b = holder.binding
            val image = b.adImage
            // A null or blank ad title falls back to the ad_tag string.
            val title = adv.title?.takeIf { it.isNotBlank() } ?: b.root.context.getString(R.string.ad_tag)
            b.adLabel.text = title
            AdImageLoader.showSlide(
                image, adv, false,
                AdSlideCallback(token, holder, 1),
                AdSlideCallback(token, holder, 2),
                GalleryCallback(holder, token, holder.adapter, 9)
            )
            image.setOnClickListener(OtherProductClickListener2(holder.adapter, 18, adv))
        }
    }
}
