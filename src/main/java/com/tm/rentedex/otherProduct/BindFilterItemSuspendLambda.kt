/*
 * Binds an ad into one row of the product filter list. It asks for the page ad at this row's
 * position under the "PRODUCTFILTERS" key, shows its image in the icon, sets the label, and opens
 * the ad when the icon is tapped.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.R

class BindFilterItemSuspendLambda(
    private val adapter: OtherProductAdapter2,
    private val adapterPosition: Int,
    private val holder: OtherProductAdapter2.OtherProductViewHolder22
) {
    suspend fun invoke() {
        // The provider's target must be an OtherProductListFragment, or this cast throws.
        val fragment = adapter.sourceProvider.target as OtherProductListFragment
        // If no ad comes back, binding stops here, so the icon, label and click listener keep
        // whatever they held before.
        val advRow = AdvStatisticHelper()
            .loadPageAdvs(adapterPosition, "PRODUCTFILTERS") ?: return
        AdImageLoader.showSlide(holder.binding.iconImage, advRow, true, null, null) { DispatchLambda(14, adapter).invoke(it) }
        // Fall back to the default label when the ad has no usable title
        holder.binding.labelText.text = advRow.title?.takeIf { !it.isBlank() } ?: holder.binding.rowLayout.context.getString(R.string.ad_label)
        // A tap opens the ad's link.
        holder.binding.iconImage.setOnClickListener { AdImageLoader.openSlide(fragment.requireContext(), advRow) }
    }
}
