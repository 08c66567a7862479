/*
 * Shows one section's listing cards in a horizontal list nested inside a grouped results row. The
 * holder creates its inner adapter once and attaches it to its own list. Each card's value is read
 * as a featured product item, showing its price ahead of its description. A tapped card goes to
 * the grouped adapter's section click action.
 */
package com.tm.rentedex.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem
import com.tm.rentedex.databinding.CarouselBinding

/** One section's listing cards of the grouped results, scrolled sideways. */
class CarouselViewHolder(val adapter: SearchResultsAdapter, val binding: CarouselBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** The cards; a tap hands the card to the grouped adapter's card action. */
    val carouselAdapter = CardsAdapter()

    /**
     * Runs once per holder, so rebinding reuses the same horizontal layout manager and inner
     * adapter.
     */
    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = carouselAdapter
    }

    inner class CardsAdapter : RecyclerView.Adapter<CardHolder>() {
        /**
         * A plain property with no setter logic, so whoever assigns a new list must also notify
         * the adapter for the rows to change.
         */
        var items: List<GroupedCard> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
            CardHolder(ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent))

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val card = items[position]
            val item = card.value as FeaturedProductItem
            holder.binding.titleText.text = item.title
            holder.binding.descriptionText.text = item.priceAmount ?: item.description
            // A null image URL falls back to the item's bundled drawable resource.
            item.imageUrl?.let { Glide.with(holder.binding.imageView).load(it).into(holder.binding.imageView) }
                ?: holder.binding.imageView.setImageResource(item.imageRes)
            holder.itemView.setOnClickListener { (adapter.onSectionClick as (GroupedCard) -> Unit).invoke(card) }
        }
    }

    class CardHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)
}
