/*
 * Shows business accounts as cards in a RecyclerView, with list diffing done by the given item
 * callback. Each bind sizes the card from fullWidth, fills in the name and description, loads the
 * image with Glide or a placeholder, and sends taps to onItemClick.
 */
package com.tm.rentedex.businessAccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import app.ui.binding.ItemCardBinding

class BusinessProfilesAdapter(
    val onItemClick: (BusinessAccountItem) -> Unit
) : ListAdapter<BusinessAccountItem, RecyclerView.ViewHolder>(ItemDiffCallback.detailCallback as androidx.recyclerview.widget.DiffUtil.ItemCallback<BusinessAccountItem>) {

    /**
     * This is read only at bind time, so a change reaches only the cards bound afterwards.
     */
    var fullWidth: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BusinessProfileViewHolder(this, ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val business = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates BusinessProfileViewHolder.
        val binding = (holder as BusinessProfileViewHolder).binding
        holder.applyCardWidth(fullWidth)
        with(binding) {
            titleText.text = business.name
            descriptionText.text = business.description

            val url = business.imageUrl
            if (url.isNullOrBlank()) {
                // Clearing cancels any load left over from a recycled item, so it cannot overwrite
                // the placeholder.
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(R.drawable.app_non_image)
            } else {
                Glide.with(imageView).load(url).centerCrop().into(imageView)
            }
            // The listener captures this position's item, and a rebind replaces it.
            root.setOnClickListener { onItemClick(business) }
        }
    }
}
