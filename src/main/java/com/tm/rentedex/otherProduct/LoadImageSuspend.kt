/*
 * Binds one adapter row: rows at or before the divider go to the product-ad binder, and later rows
 * look up a business profile and load its image with click handling.
 */
package com.tm.rentedex.otherProduct

import android.widget.ImageView
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.carProduct.VisibilityAndLaunch

class LoadImageSuspend(private val adapterPosition:Int, private val adapter: OtherProductAdapter, private val holder:ProductViewHolder, private val generation:Int, private val imageView: ImageView) {
    suspend operator fun invoke() {
        if (adapterPosition <= adapter.dividerPosition) {
            ProductViewHolder.bindProductAd(holder, adapterPosition, generation)
            return
        }
        val position = adapterPosition
        // If no profile is found for this position, the row is left as it is and no listener is
        // attached.
        val profile = OtherProductAdapter.findEarliestInGroup(holder.owner, position) ?: return
        // If the holder was rebound after this job was created, generation no longer matches
        // boundPosition, so this stale result is dropped before it can overwrite the new row.
        if (generation != holder.boundPosition) return
        // The last callback is a SetVisibilityAction with kind 0, which hides the row only while
        // the holder is still bound to generation.
        AdImageLoader.loadImageOrFallback(
            imageView,
            profile.imageUrl,
            VisibilityAndLaunch(generation,holder,holder.owner,profile,2),
            SetVisibilityAction(generation,holder,0)
        )
        imageView.setOnClickListener(CategoryClickListener(holder.owner,profile,0))
    }
}
