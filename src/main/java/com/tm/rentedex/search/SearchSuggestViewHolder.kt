package com.tm.rentedex.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import app.ui.binding.ExpandedItemBinding

/**
 * Visibility is set on every call because a recycled row keeps the previous row's state.
 */
class SearchSuggestViewHolder(
    val adapter: SearchResultsAdapter,
    val binding: ExpandedItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /** Shows [text] as the subtitle; the line is hidden when [text] is null or blank. */
    fun setSubtitle(text: String?) {
        binding.searchSuggestSubtitle.text = text
        // A subtitle of "  " hides the line the same way a null does.
        binding.searchSuggestSubtitle.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
    fun setIconResource(resId: Int) {
        binding.searchSuggestIcon.setImageResource(resId)
        binding.searchSuggestIcon.visibility = View.VISIBLE
    }
}
