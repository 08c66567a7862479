package com.tm.rentedex.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import com.tm.rentedex.databinding.SuggestionRowBinding

/**
 * Visibility is set on every call because a recycled row keeps the previous row's state.
 */
class SearchSuggestViewHolder(
    val adapter: SearchResultsAdapter,
    val binding: SuggestionRowBinding
) : RecyclerView.ViewHolder(binding.root) {
    /** Shows [text] as the subtitle; the line is hidden when [text] is null or blank. */
    fun setSubtitle(text: String?) {
        binding.subtitle.text = text
        // A subtitle of "  " hides the line the same way a null does.
        binding.subtitle.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
    fun setIconResource(resId: Int) {
        binding.icon.setImageResource(resId)
        binding.icon.visibility = View.VISIBLE
    }

    fun setIcon(resId: Int) = setIconResource(resId)
}
