package com.tm.rentedex.carProduct.search

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_code_scanner.h5

/**
 * ViewHolder for a single saved search card.
 */
class SavedSearchViewHolder(val adapter: SearchResultsAdapter, val binding: h5) :
    RecyclerView.ViewHolder(binding.c as LinearLayout) {

    /**
     * Shows or hides the details, the notification row and the actions depending on [expanded].
     *
     * When collapsed, the toggle button is rotated by 180°.
     */
    fun setExpanded(expanded: Boolean) {
        (binding.w as LinearLayout).visibility = if (expanded) View.VISIBLE else View.GONE
        (binding.O as LinearLayout).visibility = if (expanded) View.VISIBLE else View.GONE
        (binding.e as LinearLayout).visibility = if (expanded) View.VISIBLE else View.GONE
        (binding.y as ImageButton).rotation = if (expanded) 0f else 180f
    }
}
