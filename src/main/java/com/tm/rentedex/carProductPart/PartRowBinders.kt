package com.tm.rentedex.carProductPart

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.gallery.GalleryHelper
import app.rentedex.dispatch.DispatchHolder
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import com.tm.rentedex.otherProduct.BusinessProfileListAd
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.OtherProductRepository2
import kotlinx.coroutines.launch

/** Shows a part of the parts list in its card; a tap opens the part (the list's first callback). */
fun CarProductPartCardViewHolder.bind(item: CarProductPartItem) {
    val b = binding
    val context = b.root.context
    b.titleText.text = item.title
    b.descriptionText.text = item.description
    b.descriptionText.isVisible = item.description.isNotBlank()
    b.brandText.text = item.brandModel
    b.brandLayout.isVisible = !item.brandModel.isNullOrBlank()
    val price = OtherProductHelper.formatPrice(context, item.priceAmount)
    b.priceText.isVisible = price != null
    b.priceText.text = price
    b.cityText.text = listOf(item.city, item.time).filter { it.isNotBlank() }.joinToString(" · ")
    b.accountText.isVisible = !item.accountName.isNullOrBlank()
    b.accountText.text = item.accountName
    b.vipIcon.isVisible = item.isVip
    b.videoBadge.isVisible = item.hasVideo
    val url = item.imageUrl
    if (url.isNullOrBlank()) {
        Glide.with(b.imageView).clear(b.imageView)
        b.imageView.setImageResource(R.drawable.no_img_part)
    } else {
        Glide.with(b.imageView).load(url).placeholder(R.drawable.no_img_part).error(R.drawable.no_img_part).into(b.imageView)
    }
    // The part shown in the detail pane beside the list stays marked.
    b.itemLayout.isSelected = item.id == owner.selectedPartId
    b.itemLayout.setOnClickListener { owner.callbacks(item.id) }
}

/** Shows the business profile placed at [position] without a banner; its showing is recorded. */
fun CarProductPartItemViewHolder.bind(position: Int) {
    val profile = findProfileByGroup(owner, position) ?: return
    binding.titleText.text = profile.name
    binding.descriptionText.text = profile.description
    val url = profile.smallImageUrl ?: profile.imageUrl
    if (url.isNullOrBlank()) {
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
    fragment.viewLifecycleOwner.lifecycleScope.launch { OtherProductRepository2.hideFilter(item, "PARTS") }
    fragment.startActivity(
        GalleryHelper.buildBusinessProfileIntentWithDefaults(
            fragment.requireContext(), item.adId, item.name, item.profileType ?: "OTHER", item.imageUrl, 0
        )
    )
}
