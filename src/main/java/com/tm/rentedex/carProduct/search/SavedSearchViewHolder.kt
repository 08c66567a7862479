package com.tm.rentedex.carProduct.search

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemSavedSearchRowBinding

/**
 * ViewHolder for a single saved search card.
 */
class SavedSearchViewHolder(val adapter: SearchResultsAdapter, val binding: ItemSavedSearchRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows or hides the details, the notification row and the actions depending on [expanded].
     *
     * When collapsed, the toggle button is rotated by 180°.
     */
    fun setExpanded(expanded: Boolean) {
        binding.detailsLayout.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.titleRow.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.expandButton.rotation = if (expanded) 0f else 180f
    }
}
