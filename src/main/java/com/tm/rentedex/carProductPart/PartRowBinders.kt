/*
 * Binds the rows of the parts list. showPart fills the shared part card, the card holder's binder
 * adds the selection mark and the tap, and the profile holder's binder fills a business profile
 * and launches a load for it on the owner's scope. A tap on a profile ad is handled apart from the
 * holders: it launches a call on the fragment's view scope and opens the profile screen.
 */
package com.tm.rentedex.carProductPart

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.gallery.GalleryHelper
import app.rentedex.dispatch.DispatchHolder
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import com.tm.rentedex.databinding.HeaderBinding
import com.tm.rentedex.otherProduct.BusinessProfileListAd
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.OtherProductRepository2
import kotlinx.coroutines.launch

/** Fills a part card (layout header): texts, price, badges and the picture. */
fun HeaderBinding.showPart(item: CarProductPartItem) {
    val context = root.context
    titleText.text = item.title
    descriptionText.text = item.description
    descriptionText.isVisible = item.description.isNotBlank()
    brandText.text = item.brandModel
    brandLayout.isVisible = !item.brandModel.isNullOrBlank()
    val price = OtherProductHelper.formatPrice(context, item.priceAmount)
    priceText.isVisible = price != null
    priceText.text = price
    // Blank parts are dropped before joining, so a city alone shows as just the city, and " · "
    // appears only between two parts.
    cityText.text = listOf(item.city, item.time).filter { it.isNotBlank() }.joinToString(" · ")
    accountText.isVisible = !item.accountName.isNullOrBlank()
    accountText.text = item.accountName
    vipIcon.isVisible = item.isVip
    videoBadge.isVisible = item.hasVideo
    val url = item.imageUrl
    if (url.isNullOrBlank()) {
        // Clearing Glide's request first stops a load begun for an earlier item on this recycled
        // view from later replacing the fallback picture.
        Glide.with(imageView).clear(imageView)
        imageView.setImageResource(R.drawable.no_img_part)
    } else {
        Glide.with(imageView).load(url).placeholder(R.drawable.no_img_part).error(R.drawable.no_img_part).into(imageView)
    }
}

/** Shows a part of the parts list in its card; a tap opens the part (the list's first callback). */
fun CarProductPartCardViewHolder.bind(item: CarProductPartItem) {
    val b = binding
    b.showPart(item)
    // The part shown in the detail pane beside the list stays marked.
    b.itemLayout.isSelected = item.id == owner.selectedPartId
    b.itemLayout.setOnClickListener { owner.callbacks(item.id) }
}

/** Shows the business profile placed at [position] without a banner; its showing is recorded. */
fun CarProductPartItemViewHolder.bind(position: Int) {
    val profile = findProfileByGroup(owner, position) ?: return
    binding.titleText.text = profile.name
    binding.descriptionText.text = profile.description
    // The small image is preferred, and the full one is used when it is missing.
    val url = profile.smallImageUrl ?: profile.imageUrl
    if (url.isNullOrBlank()) {
        Glide.with(binding.imageView).clear(binding.imageView)
        binding.imageView.setImageResource(R.drawable.ic_business_placeholder)
    } else {
        Glide.with(binding.imageView).load(url).placeholder(R.drawable.ic_business_placeholder).into(binding.imageView)
    }
    owner.scope.launch { owner.repository.loadItems(profile) }
    binding.cardView.setOnClickListener(CarProductPartClickListener(owner, profile, 0))
}

/** A tapped business profile ad of the parts list: the click is recorded and the profile opens. */
fun onPartsProfileAdClicked(holder: DispatchHolder, item: BusinessProfileListAd) {
    val fragment = holder.target as CarProductPartFragment
    // The call is not awaited: the profile opens at once, and the call is cancelled if the
    // fragment's view is destroyed first.
    fragment.viewLifecycleOwner.lifecycleScope.launch { OtherProductRepository2.hideFilter(item, "PARTS") }
    // A missing profileType opens the profile as "OTHER".
    fragment.startActivity(
        GalleryHelper.buildBusinessProfileIntentWithDefaults(
            fragment.requireContext(), item.adId, item.name, item.profileType ?: "OTHER", item.imageUrl, 0
        )
    )
}
