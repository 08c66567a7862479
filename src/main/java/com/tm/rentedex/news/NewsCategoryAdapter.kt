/*
 * Shows each NewsCategoryTab as a label chip, styles it by its selected flag and reports clicks to
 * the listener by position. Lists arrive through ListAdapter submissions, which are diffed with
 * NewsCategoryDiffCallback, and the adapter keeps a reference to the RecyclerView it is attached
 * to.
 */
package com.tm.rentedex.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import app.ui.binding.FrameLabelBinding
import language.AppLanguage

class NewsCategoryAdapter(
    val listener: (Int) -> Unit,
) : ListAdapter<NewsCategoryTab, RecyclerView.ViewHolder>(NewsCategoryDiffCallback) {
    var recyclerView: RecyclerView? = null
    var lastPosition = 0
    var language: AppLanguage = AppLanguage.TURKMEN

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * The reference is cleared only when it is the same instance, so detaching from one
     * RecyclerView does not drop a reference to another one that attached later.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (this.recyclerView === recyclerView) {
            this.recyclerView = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FrameLabelBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return NewsAdViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only NewsAdViewHolder.
        val viewHolder = holder as NewsAdViewHolder
        val tab = getItem(position)
        val binding = viewHolder.binding
        binding.label.text = tab.label
        // Selected tabs get the highlighted background and text colour
        val selected = tab.selected
        binding.label.setBackgroundResource(if (selected) R.drawable.news_chip_selected_bg else R.drawable.news_chip_bg)
        binding.label.setTextColor(
            ContextCompat.getColor(binding.root.context, if (selected) R.color.selected_text else R.color.hint_unselected)
        )
        // The listener gets the position captured when this holder was bound.
        binding.root.setOnClickListener { viewHolder.adapter.listener(position) }
    }
}
