/*
 * Shows category rows in a RecyclerView, with header rows placed at the adapter positions in
 * headerPositions. Item rows are bound at once from items, and an adapter position maps back to an
 * item index by subtracting the headers at or before it. Header rows are bound by a coroutine
 * launched in the given lifecycle scope. Each header holder keeps that coroutine in job, and it is
 * cancelled on rebind and on recycle, so only the latest bind touches the view.
 */
package com.tm.rentedex.otherProduct

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.ActionHandler
import com.tm.rentedex.databinding.ItemOtherProductCategoryBinding
import app.ui.binding.ImageTextBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OtherProductAdapter2(
    private val lifecycleOwner: LifecycleCoroutineScope,
    val sourceProvider: ActionHandler,
    private val detailActions: DispatchLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<OtherProductFilterItem>()
    /**
     * These are adapter positions, not item indexes; getItemViewType and headersBefore read them
     * directly.
     */
    val headerPositions = mutableSetOf<Int>()

    class OtherProductViewHolder22(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        var job: Job? = null
    }

    private class OtherProductItemViewHolder(
        val binding: ItemOtherProductCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root)

    // Item rows plus the header rows that fall among them.
    override fun getItemCount(): Int {
        if (items.isEmpty()) return 0
        val size = items.size
        /**
         * The inner call sizes the row span and the outer one counts the headers inside it.
         * Example: 4 items with headers {0, 3}: headersBefore(4) = 2, the span is 6,
         * headersBefore(6) = 2, so there are 6 rows: header, 2 items, header, 2 items.
         */
        return headersBefore(headersBefore(size) + size) + size
    }

    override fun getItemViewType(position: Int): Int {
        return if (headerPositions.contains(position)) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OtherProductItemViewHolder -> {
                val item = items[mapToItemPosition(position)]
                val b = holder.binding
                b.title.text = item.name
                b.root.setOnClickListener { detailActions(item) }
                b.count.text =
                    b.root.context.getString(R.string.product_count, item.productCount.toString())
                val image = b.image
                if (!item.imageUrl.isNullOrBlank()) {
                    Glide.with(image).load(item.imageUrl).into(image)
                } else {
                    image.setImageResource(R.drawable.placeholder)
                }
            }
            is OtherProductViewHolder22 -> {
                // The holder may come from another position, so its old coroutine, listener and
                // image are cleared before the new bind starts.
                holder.job?.cancel()
                holder.job = null
                holder.binding.apply {
                    iconImage.setOnClickListener(null)
                    iconImage.setImageDrawable(null)
                    holder.job = lifecycleOwner.launch {
                        BindFilterItemSuspendLambda(this@OtherProductAdapter2, position, holder).invoke()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> OtherProductViewHolder22(ImageTextBinding.inflate(inflater, parent))
            else -> OtherProductItemViewHolder(ItemOtherProductCategoryBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Cancelling here stops a running bind from writing into a view that is about to show another
     * position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is OtherProductViewHolder22) {
            holder.job?.cancel()
            holder.job = null
        }
    }

    private fun mapToItemPosition(position: Int): Int {
        // With headers {0, 3}, position 4 has two headers at or before it, so it maps to item 2.
        return position - headersBefore(position)
    }

    fun headersBefore(position: Int): Int {
        return headerPositions.count { it <= position }
    }
}
