/*
 * Binds one part-category cell to the ad loaded for its position, showing the ad image and a title
 * label, and making a tap register the ad id before opening it. Ad calls run as coroutines in the
 * view lifecycle scope.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import kotlinx.coroutines.launch

suspend fun CarProductPartAdapter.bindPartCategoryItem(
    position: Int,
    holder: CarProductPartBindingViewHolder,
) {
    val helper = dataSource.initializer.value
    // When no ad exists for this position, the function returns before touching the holder, so the
    // cell keeps whatever it showed before.
    val item = helper.loadPageAdvs(position, "PARTFILTERS") ?: return
    // Coroutines launched here are cancelled when the view lifecycle is destroyed.
    val owner = dataSource.viewLifecycleOwner.lifecycleScope
    holder.binding.iconImage.let { imageView ->
        // A shown ad records its view time, a tapped one its click before its link opens.
        AdImageLoader.showSlide(
            imageView,
            item,
            isLocal = true,
            onImageLoaded = null,
            onImageFailed = null
        ) { advId ->
            owner.launch { dataSource.unregisterAdId(advId) }
        }
        // A null or blank title falls back to the main components string, so a title of "  " shows
        // that string.
        holder.binding.labelText.text = item.title?.takeIf { it.isNotBlank() }
            ?: holder.binding.root.context.getString(R.string.main_components)
        imageView.setOnClickListener {
            // An ad without an id still opens on tap but skips the registration call.
            item.advId?.let { advId -> owner.launch { dataSource.registerAdId(advId) } }
            AdImageLoader.openSlide(imageView.context, item)
        }
    }
}
