/*
 * Renders BusinessAccountType entries as rows in the ad layout and reports taps through
 * onTypeClick. ListAdapter diffs each submitted list with ItemDiffCallback.groupCallback. Each
 * bind writes the name and optional count, loads the image with Glide and sets a click listener
 * for that row's item.
 */
package com.tm.rentedex.businessAccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.R
import com.tm.rentedex.databinding.AdBinding

class CategoryAdapter(
    private val onTypeClick: (BusinessAccountType) -> Unit,
) : ListAdapter<BusinessAccountType, RecyclerView.ViewHolder>(ItemDiffCallback.groupCallback as androidx.recyclerview.widget.DiffUtil.ItemCallback<BusinessAccountType>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ad, parent, false)
        val b = AdBinding.bind(itemView)
        return CategoryViewHolder(b, onTypeClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe to cast because onCreateViewHolder only ever creates CategoryViewHolder for the
        // single view type.
        val h = holder as CategoryViewHolder
        val item = getItem(position)
        // The name "Cars" with count 12 shows "Cars (12)"; a null count shows only "Cars".
        h.binding.textCategory.text = buildString {
            append(item.name)
            item.count?.let { append(" (").append(it).append(")") }
        }
        val iv = h.binding.imageCategory
        // Holders are recycled, so the image view is reset through the helper before each bind.
        JsonAndGlideHelper.clearImage(iv)
        val url = item.imageUrl
        if (!url.isNullOrBlank()) {
            Glide.with(iv).load(url)
                .placeholder(R.drawable.placeholder)
                .into(iv)
        } else {
            // A null or blank URL leaves the view empty, with no placeholder.
            iv.setImageDrawable(null)
        }
        // Set again on every bind so the listener captures the item now at this position.
        h.binding.root.setOnClickListener { h.onTypeClick(item) }
    }
}
