/*
 * Fills a search result row from a news item and passes taps on the row to the owning adapter's
 * callbacks as a grouped card.
 */
package com.tm.rentedex.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import com.tm.rentedex.databinding.ItemNewsRowBinding
import com.tm.rentedex.news.NewsItem

/** A news article found by the grouped search; a tap opens the article. */
class ArticleViewHolder(val adapter: SearchResultsAdapter, val binding: ItemNewsRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The click handler passes this on only when it is not null, so a tap on a row whose card was
     * never set does nothing.
     */
    var card: GroupedCard? = null

    /** Shows a news item in the row. */
    val contentHolder = this

    @Suppress("UNCHECKED_CAST")
    fun bind(news: NewsItem) {
        binding.titleText.text = news.title
        binding.categoryText.text = news.categoryName
        binding.elapsedTimeText.text = news.elapsedTime
        // GONE rather than INVISIBLE, so rows without a video take no badge space.
        binding.videoBadge.visibility = if (news.videoExist) View.VISIBLE else View.GONE
        news.imageUrl?.let { Glide.with(binding.newsImage).load(it).into(binding.newsImage) }
        // The card is read when the tap happens, not when the row is bound, so whatever card the
        // holder carries at that moment is the one passed on.
        itemView.setOnClickListener { card?.let { (adapter.callbacks as (GroupedCard) -> Unit).invoke(it) } }
    }
}
