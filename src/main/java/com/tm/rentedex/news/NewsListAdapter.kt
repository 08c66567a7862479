/*
 * Lays articles and ad frames out in one list. The ad rows are worked out from the wanted ad
 * positions and the article count whenever a row is asked for. Any other row maps back to an
 * article by subtracting the ad rows above it. submitItems replaces both at once, and each frame
 * bind tags its ad load in the given scope with a new generation, so a late load from an earlier
 * bind can be told apart.
 */
package com.tm.rentedex.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.AdBannerBinding
import com.tm.rentedex.databinding.ItemNewsRowBinding
import com.tm.rentedex.news.detail.NewsItemViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The rows of a news list: the articles, with an ad frame at each of the ad positions in
 * [expandedPositions] (row indexes, as the ad statistics give them for "NEWSLIST"). The article
 * [selectedId] is marked, as the one the list's detail pane shows.
 */
class NewsListAdapter(
    val scope: CoroutineScope,
    val adapterListener: NewsListener,
    val onItemClick: (NewsItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<NewsItem>()
    var selectedId: String? = null
    /** The ad positions last read from the ad statistics. */
    var visibleIds: List<Int> = emptyList()
    /** The ad positions of the rows shown now. */
    val expandedPositions = ArrayList<Int>()
    /**
     * Rises by one on every frame bind and is never reset.
     */
    private var generation = 0

    /** Shows [newItems] in place of the list, with the ads at the positions last read. */
    fun submitItems(newItems: List<NewsItem>) {
        items.clear()
        items.addAll(newItems)
        // The positions are copied now, so a later change of visibleIds waits for the next
        // submitItems.
        expandedPositions.clear()
        expandedPositions.addAll(visibleIds)
        notifyDataSetChanged()
    }

    /** The ad positions that fall inside the list, lowest first. */
    private fun adRows(): List<Int> {
        val rows = ArrayList<Int>()
        // Sorted so that each position can be checked against the rows placed so far; a position
        // fits only where it lands inside them or right after them. Example: 3 articles with
        // positions 10, 1 and 4 give ad rows 1 and 4 (4 ≤ 3 + 1), while 10 > 3 + 2 is dropped, for
        // 5 rows in all.
        for (position in expandedPositions.distinct().sorted()) {
            if (position >= 0 && position <= items.size + rows.size) rows.add(position)
        }
        return rows
    }

    /** The article shown at [row], or null when the row is an ad frame. */
    fun itemAt(row: Int): NewsItem? {
        val ads = adRows()
        if (row in ads) return null
        // Example with ad rows 1 and 4: row 3 has one ad above it and shows items[2].
        return items.getOrNull(row - ads.count { it < row })
    }

    /**
     * An empty article list shows no ad frames either.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + adRows().size

    override fun getItemViewType(position: Int): Int = if (itemAt(position) == null) VIEW_AD else VIEW_ARTICLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_AD) {
            NewsFrameViewHolder(this, AdBannerBinding.inflate(inflater, parent, false))
        } else {
            NewsItemViewHolder(ItemNewsRowBinding.inflate(inflater, parent, false), onItemClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsItemViewHolder -> {
                val item = itemAt(position) ?: return
                holder.bind(item)
                holder.itemView.isActivated = item.id == selectedId
            }
            is NewsFrameViewHolder -> {
                // A frame stays hidden until its ad image shows; a rebound frame drops the earlier
                // load, which checks the frame's generation before it touches the views.
                holder.job?.cancel()
                holder.binding.root.visibility = android.view.View.GONE
                val current = ++generation
                holder.position = current
                val imageView = holder.binding.image
                holder.job = scope.launch { ImageLoadContinuation(this@NewsListAdapter, position, current, holder, imageView)() }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is NewsFrameViewHolder) {
            holder.job?.cancel()
            holder.job = null
        }
    }

    companion object {
        const val VIEW_ARTICLE = 0
        const val VIEW_AD = 1
    }
}
