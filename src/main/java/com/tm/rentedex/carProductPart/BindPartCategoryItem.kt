package com.tm.rentedex.carProductPart

import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader

suspend fun CarProductPartAdapter.bindPartCategoryItem(
    position: Int,
    holder: CarProductPartBindingViewHolder,
) {
    val helper = dataSource.target.initializer.value
    // If there is no ad for this position under PARTFILTERS, the holder's views stay unchanged.
    val item = helper.loadPageAdvs(position, "PARTFILTERS") ?: return
    holder.binding.adImage.let { imageView ->
        AdImageLoader.showSlide(
            imageView,
            item,
            allowPlaceholder = true,
            progressBar = null,
            progressContainer = null
        ) { advId ->
            manageSlideStats(advId)
        }
        // A null or blank ad title falls back to the main_components string.
        holder.binding.adTitle.text = item.title?.takeIf { it.isNotBlank() }
            ?: holder.binding.root.context.getString(R.string.main_components)
        imageView.setOnClickListener { openLink(item) }
    }
}
