/*
 * Binds one list row: positions up to the split index load a banner ad through the holder, and
 * later ones show a business profile image whose view and clicks are reported. Every async result
 * is checked against the holder's generation, so a recycled row drops stale work.
 */
package com.tm.rentedex.carProduct

import android.view.View
import android.widget.ImageView
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.AdvStatisticHelper

suspend fun bindAdImage(
    position: Int,
    adapter: CarProductAdapter,
    holder: CarProductViewHolder,
    generation: Int,
    image: ImageView,
) {
    // Positions up to the split index show a banner ad, later ones a business profile.
    if (position <= adapter.splitIndex) {
        holder.loadAd(position, generation)
        return
    }

    val profile = adapter.profileAt(position) ?: return
    // A holder rebound during the profile fetch drops this profile.
    if (generation != holder.generation) return

    AdImageLoader.loadImageOrFallback(
        imageView = image,
        url = profile.imageUrl,
        onBound = {
            if (generation == holder.generation && adapter.isScreenVisible) {
                AdvStatisticHelper.sendView(null, profile)
            }
        },
        onImageLoadFailed = {
            if (generation == holder.generation) holder.itemView.visibility = View.GONE
        },
    )

    image.setOnClickListener { view ->
        AdvStatisticHelper.onClickFromList(view, item = profile)
    }
}
