/*
 * Shows filter items in a RecyclerView with header rows placed at the adapter positions in
 * headerPositions. Item rows convert their adapter position to an index in items and bind the
 * name, product count and a Glide image. Header rows are filled by a coroutine in the given
 * lifecycle scope, and the holder keeps that coroutine's job so a rebind or recycle cancels it
 * first.
 */
package com.tm.rentedex.carProductPart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemCarProductPartCategoryBinding
import app.ui.binding.ImageTextBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import kotlinx.coroutines.launch

class CarProductPartAdapter(
    private val scope: LifecycleCoroutineScope,
    val dataSource: CarProductPartFragment2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<CarProductPartFilterItem>()
    /**
     * Adapter positions that render as header rows; getItemViewType, getItemCount and the index
     * mapping in onBindViewHolder all read it.
     */
    val headerPositions = mutableSetOf<Int>()

    /** Shows [newItems] in place of the rows shown so far. */
    fun setItems(newItems: List<CarProductPartFilterItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        if (items.isEmpty()) return 0
        val size = items.size
        // Header rows are interleaved with the item rows
        return countHeadersBefore(countHeadersBefore(size) + size) + size
    }

    override fun getItemViewType(position: Int): Int = if (position in headerPositions) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CarProductPartViewHolder) {
            // Example: headers {0, 5} and position 6 give 6 − 2 = item index 4.
            val index = position - countHeadersBefore(position)
            val item = items[index]
            val binding = holder.binding
            binding.titleText.text = item.name
            binding.subtitleText.text = binding.root.context
                .getString(R.string.part_type_products, item.productCount.toString())
            binding.iconImage.let { iconImage ->
                item.imageUrl?.takeIf { !it.isBlank() }?.let { imageUrlForGlide ->
                    Glide.with(iconImage)
                        .load(imageUrlForGlide)
                        .into(iconImage)
                } ?: run {
                    // Clearing cancels any earlier Glide load into this recycled view, so a late
                    // image cannot replace the placeholder.
                    Glide.with(iconImage).clear(iconImage)
                    iconImage.setImageResource(R.drawable.ic_part)
                }
            }
        } else if (holder is CarProductPartBindingViewHolder) {
            holder.job?.cancel()
            holder.job = null
            val binding = holder.binding
            // Reset first so a reused header view never shows the previous row's image or click
            // action.
            binding.iconImage.setOnClickListener(null)
            binding.iconImage.setImageDrawable(null)
            // The ad of this place is shown once read; a cancelled job leaves the view alone.
            val job = scope.launch {
                bindPartCategoryItem(position, holder)
            }
            // Kept on the holder so the next bind or onViewRecycled can cancel it.
            holder.job = job
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            CarProductPartBindingViewHolder(this, ImageTextBinding.inflate(layoutInflater, parent))
        } else {
            CarProductPartViewHolder(this, ItemCarProductPartCategoryBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CarProductPartBindingViewHolder) {
            holder.job?.cancel()
            holder.job = null
        }
    }

    private fun countHeadersBefore(position: Int): Int = headerPositions.count { it <= position }
}
