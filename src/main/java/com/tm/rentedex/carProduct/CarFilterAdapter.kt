/*
 * Lists car filter items with ad rows placed at the adapter positions stored in sectionHeaders.
 * Positions in that set get view type 1 and an ad loaded in a coroutine, and every other position
 * maps back to items by subtracting the ad positions at or before it. Each ad load is a job kept
 * on its holder and cancelled on rebind and on recycle. submitList replaces items but leaves
 * sectionHeaders as callers set it.
 */
package com.tm.rentedex.carProduct

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.databinding.ItemCarProductCategoryBinding
import app.ui.binding.ImageTextBinding
import app.rentedex.dispatch.DispatchHolder
import kotlinx.coroutines.launch

class CarFilterAdapter(
    val lifecycleOwner: LifecycleCoroutineScope,
    val adClickHandler: DispatchHolder,
    val onItemClick: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<CarProductFilterItem>()
    /**
     * Holds adapter positions, not item indices; insertion order is kept and duplicates collapse.
     */
    val sectionHeaders = linkedSetOf<Int>()

    override fun getItemCount(): Int {
        if (items.isEmpty()) return 0
        // Filter items plus the ad slots that fall inside the resulting range
        val size = items.size
        // The second pass also counts ad positions pushed into range by the first: with 10 items
        // and sectionHeaders {3, 11}, the first pass finds 1, the second counts up to 11 and finds
        // 2, giving 12.
        return countHeadersBefore(countHeadersBefore(size) + size) + size
    }

    // Ad slots use view type 1, filter items 0
    override fun getItemViewType(position: Int): Int =
        if (sectionHeaders.contains(position)) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val binding = ImageTextBinding.inflate(inflater, parent)
            CarProductItemViewHolder(this, binding)
        } else {
            val binding = ItemCarProductCategoryBinding.inflate(inflater, parent, false)
            CarProductTextViewHolder(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CarProductTextViewHolder -> {
                // A text row is never in sectionHeaders, so this counts only earlier ads: with an
                // ad at 3, position 5 reads items[4].
                val headerIndex = position - countHeadersBefore(position)
                val item = items[headerIndex]
                val binding = holder.binding
                binding.nameText.text = item.name
                binding.countText.text = binding.root.context.getString(R.string.car_spare_card, item.productCount.toString())

                val imageView = binding.imageView
                val imageUrl = item.imageUrl
                if (!imageUrl.isNullOrBlank()) {
                    Glide.with(imageView).load(imageUrl).into(imageView)
                } else {
                    imageView.setImageResource(R.drawable.gray)
                }
            }
            is CarProductItemViewHolder -> {
                // Clear the previous binding's load, listener and image so a reused view neither
                // shows nor opens the old ad while the new one loads.
                holder.job?.cancel()
                holder.job = null
                val binding = holder.binding
                binding.iconImage.setOnClickListener(null)
                binding.iconImage.setImageDrawable(null)
                holder.job = lifecycleOwner.launch {
                    val helper = (adClickHandler.target as CarProductFragment).plainDelegate.value
                    // Without a slide for this position the row stays blank.
                    val slide = helper.loadPageAdvs(position, "CARFILTERS") ?: return@launch
                    AdImageLoader.showSlide(binding.iconImage, slide, true, null, null) { onItemClick(it) }
                    binding.labelText.text = slide.title?.takeIf { it.isNotBlank() }
                        ?: binding.rowLayout.context.getString(R.string.unknown)
                    binding.iconImage.setOnClickListener {
                        onItemClick(slide)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CarProductItemViewHolder) {
            // Keeps a pending load from writing into a view now bound elsewhere.
            holder.job?.cancel()
            holder.job = null
        }
    }

    fun submitList(list: List<CarProductFilterItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun countHeadersBefore(position: Int): Int {
        var count = 0
        for (index in sectionHeaders) {
            if (index <= position) count++
        }
        return count
    }

}
