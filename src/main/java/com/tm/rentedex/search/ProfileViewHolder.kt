/*
 * Fills a card from a business account, cropping the avatar to a circle, and passes taps to the
 * owning adapter's item click handler as a grouped card.
 */
package com.tm.rentedex.search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.carProduct.search.SearchResultsAdapter

/** A business profile found by the grouped search; a tap opens the profile. */
class ProfileViewHolder(val adapter: SearchResultsAdapter, val binding: ItemCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var card: GroupedCard? = null

    /** Shows [account] in the card. */
    val contentHolder = this

    @Suppress("UNCHECKED_CAST")
    fun bind(account: BusinessAccountItem) {
        binding.titleText.text = account.name
        binding.descriptionText.text = account.description
        // With no image URL, nothing is loaded into the image view.
        account.imageUrl?.let { Glide.with(binding.imageView).load(it).transform(CircleCrop()).into(binding.imageView) }
        // The card is read when the tap happens, and a tap does nothing while it is null.
        itemView.setOnClickListener { card?.let { (adapter.onItemClick as (GroupedCard) -> Unit).invoke(it) } }
    }
}
