/*
 * Binds a FeaturedProductItem into the featured card layout: it resets the inner box, fills the
 * views through bindFeaturedProduct, passes type and productId to trackProductView, styles VIP
 * cards and sets title and description line limits. bindCount counts binds, so a deferred check
 * can tell whether the holder has since been rebound.
 */
package com.tm.rentedex.dashboard.featuredProduct

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import products.ViewedProductsStore as AnalyticsLogger
import com.tm.rentedex.R
import app.util.AppHelpers
import app.util.AppHelpers.Companion.bindFeaturedProduct
import com.tm.rentedex.databinding.ItemFeaturedProductBinding

class FeaturedProductViewHolder(
    private val binding: ItemFeaturedProductBinding
) : RecyclerView.ViewHolder(binding.root) {

    var bindCount = 0

    fun bind(
        item: FeaturedProductItem,
        onItemClicked: (FeaturedProductItem) -> Any?,
        isList: Boolean = false
    ) {
        val currentDetail = (bindCount + 1).also { bindCount = it }
        val hasPrice = AppHelpers.isNonZeroNumber(item.priceAmount)

        val container = binding.innerBox as LinearLayout
        // Clearing the featureAdd tag and minimum height drops the width and height pair cached by
        // EqualRowHeightGridLayoutManager for the previous item, so that manager measures the new
        // content afresh.
        container.setTag(R.id.featureAdd, null)
        if (container.minimumHeight != 0) container.minimumHeight = 0
        bindFeaturedProduct(
            binding.image,
            binding.title,
            binding.description,
            binding.city,
            binding.time,
            binding.badgeContainer,
            binding.badgeIcon,
            binding.extra,
            item,
            hasPrice
        )

        val re: String? = item.type
        val chev: String? = item.productId
        AnalyticsLogger.trackProductView(binding.ivAdd, re, chev)

        container.setBackgroundResource(if (item.isVip) R.drawable.ic_add_filter_stroke else R.drawable.ic_add_filter)

        binding.closeButton.visibility = View.GONE

        container.setOnClickListener {
            onItemClicked(item)
        }

        if (isList) {
            binding.title.setLines(1)
            binding.description.setLines(2)
            if (!hasPrice) {
                binding.extra.visibility = View.INVISIBLE
            }
        } else {
            // In grid mode a priced card gets one description line. An unpriced card gets two, cut
            // to one once layout shows the title wrapping.
            binding.description.maxLines = if (hasPrice) 1 else 2
            binding.title.post {
                // The holder may have been bound to another item in the meantime.
                if (currentDetail != bindCount) return@post
                if (!hasPrice && binding.title.lineCount > 1) binding.description.maxLines = 1
            }
        }
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
