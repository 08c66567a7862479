/*
 * Lays out one flat RecyclerView list with three sections: at most one filter chip header, a
 * follow header shown only when both a chip and saved-search rows exist, and then the saved-search
 * rows. getItemCount, getItemViewType, onBindViewHolder and indexOfKey each compute the same
 * header offset, so a change to the layout must touch all four. setRows replaces the whole content
 * and selection state at once. Holders report clicks back through the callbacks given to the
 * adapter.
 */
package com.tm.rentedex.carProduct.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemFilterChipBinding
import com.tm.rentedex.databinding.ItemSavedSearchChipBinding
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.follows.BusinessFollowsViewHolder
import com.tm.rentedex.databinding.ItemBusinessFollowsBinding
import com.tm.rentedex.search.FilterChip

/**
 * The callbacks are handed to holders when they are created. Header callbacks receive the bound
 * chip, and the row callback receives the bound saved search.
 */
class SearchRowAdapter(
    val onHeaderClick: (FilterChip) -> Unit,
    val onRowClick: (CarSavedSearch) -> Unit,
    val onRemoveClick: (FilterChip) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headerRows = mutableListOf<FilterChip>()
    private val rows = mutableListOf<CarSavedSearch>()
    /**
     * searchId of the highlighted row; null highlights none.
     */
    private var selectedKey: String? = null
    private var headerSelected: Boolean = false

    override fun getItemCount(): Int {
        // The header count is the chip rows plus one follow header, added only when both chips and
        // rows exist. One chip and three rows give 1 + 1 + 3 = 5 items, no chip and three rows
        // give 3, and a chip with no rows gives 1.
        val headerItemCount = headerRows.size + if (headerRows.isEmpty() || rows.isEmpty()) 0 else 1
        return headerItemCount + rows.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position < headerRows.size -> VIEW_TYPE_FILTER_HEADER
            // With one chip and some rows, position 1 is the follow header and rows start at
            // position 2.
            headerRows.isNotEmpty() && rows.isNotEmpty() && position == headerRows.size -> VIEW_TYPE_FOLLOW_HEADER
            else -> VIEW_TYPE_ROW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_FOLLOW_HEADER -> {
                BusinessFollowsViewHolder(
                    ItemBusinessFollowsBinding.inflate(inflater, parent, false).root,
                )
            }

            VIEW_TYPE_FILTER_HEADER -> {
                LinearItemHolder(
                    binding = ItemFilterChipBinding.inflate(inflater, parent, false),
                    onHeaderClick = onHeaderClick,
                    onRemoveClick = onRemoveClick,
                )
            }

            else -> {
                SearchResultHolder(
                    binding = ItemSavedSearchChipBinding.inflate(inflater, parent, false),
                    onRowClick = onRowClick,
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BusinessFollowsViewHolder -> {
                // Nothing to bind.
            }

            is LinearItemHolder -> {
                // Filter headers occupy the positions below headerRows.size, so position indexes
                // headerRows directly.
                holder.bind(headerRows[position], headerSelected)
            }

            is SearchResultHolder -> {
                // Subtracts the same offset used in getItemCount. With one chip and some rows,
                // position 2 maps to rows[0].
                val rowPosition = position - (headerRows.size + if (headerRows.isEmpty() || rows.isEmpty()) 0 else 1)
                holder.bind(rows[rowPosition], selectedKey)
            }
        }
    }

    /**
     * Replaces all content, leaving headerRows with at most one chip. notifyDataSetChanged rebinds
     * every item because no per-item diff is computed.
     */
    fun setRows(
        headerRow: FilterChip?,
        headerSelected: Boolean,
        rows: List<CarSavedSearch>,
        selectedKey: String?,
    ) {
        this.headerRows.clear()
        headerRow?.let(headerRows::add)
        this.rows.clear()
        this.rows += rows
        this.selectedKey = selectedKey
        this.headerSelected = headerSelected
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter position of the row whose searchId matches, or -1. With one chip and
     * some rows, a match at rows[1] returns 3.
     */
    fun indexOfKey(resultKey: String): Int {
        val rowIndex = rows.indexOfFirst { rowItem -> rowItem.searchId == resultKey }
        if (rowIndex < 0) {
            return -1
        }
        return rowIndex + headerRows.size + if (headerRows.isEmpty() || rows.isEmpty()) 0 else 1
    }

    private class SearchResultHolder(
        val binding: ItemSavedSearchChipBinding,
        val onRowClick: (CarSavedSearch) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            row: CarSavedSearch,
            selectedKey: String?,
        ) {
            val context = binding.root.context
            // Highlighting is decided at bind time, so a change of selectedKey shows only after a
            // rebind.
            val isSelected = row.searchId == selectedKey

            binding.rowText.text = row.name

            binding.root.setBackgroundResource(
                if (isSelected) {
                    R.drawable.bg_admin_row_selected
                } else {
                    R.drawable.bg_item_card
                },
            )

            val textColor = if (isSelected) R.color.primary else R.color.text_primary
            binding.rowText.setTextColor(ContextCompat.getColor(context, textColor))

            // The listener is replaced on each bind so it always captures the row currently bound.
            binding.root.setOnClickListener {
                onRowClick(row)
            }
        }
    }

    private class LinearItemHolder(
        val binding: ItemFilterChipBinding,
        private val onHeaderClick: (FilterChip) -> Unit,
        private val onRemoveClick: (FilterChip) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind and read by the click listeners made in init, so a recycled holder reports
         * its current chip and a never-bound holder reports nothing.
         */
        private var header: FilterChip? = null

        init {
            binding.root.setOnClickListener {
                header?.let { chip -> onHeaderClick(chip) }
            }
            binding.removeButton.setOnClickListener {
                header?.let { chip -> onRemoveClick(chip) }
            }
        }

        fun bind(chip: FilterChip, isSelected: Boolean) {
            val context = binding.root.context
            header = chip

            binding.titleText.text = chip.label
            binding.root.setBackgroundResource(
                if (isSelected) {
                    R.drawable.bg_admin_row_selected
                } else {
                    R.drawable.bg_item_card
                },
            )
            val headerTextColor = if (isSelected) R.color.primary else R.color.text_primary
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    context,
                    headerTextColor,
                ),
            )
            // The remove button is shown for every chip and labelled with the reset string for
            // accessibility.
            binding.removeButton.isVisible = true
            binding.removeButton.contentDescription = context.getString(R.string.search_filter_reset)
        }
    }

    private companion object {
        /**
         * The values only need to be distinct. getItemViewType and onCreateViewHolder must agree
         * on them.
         */
        const val VIEW_TYPE_FILTER_HEADER = 0
        const val VIEW_TYPE_FOLLOW_HEADER = 1
        const val VIEW_TYPE_ROW = 2
    }
}
