/*
 * Flattens brand groups into one list of header, brand and "more" rows and binds each row to its
 * own view holder for a RecyclerView. setGroups must run first: it rebuilds rows from the groups
 * and the sets of expanded and revealed group keys, then calls notifyDataSetChanged.
 * getItemViewType and onCreateViewHolder share the codes 0, 1 and 2, and onBindViewHolder casts
 * each holder to the class those codes create. Brand rows carry their index and block size so
 * binding can pick corner backgrounds, while spanSize and isLastInGroup let layout code read the
 * same row list.
 */
package com.tm.rentedex.carProduct

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemBrandMoreBinding
import androidx.core.widget.ImageViewCompat
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.businessAccount.ClickActionHandler
import com.tm.rentedex.databinding.ItemBrandGroupHeaderBinding
import com.tm.rentedex.databinding.ItemBrandRowBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import com.tm.rentedex.R

/**
 * When revealable is true, every expanded group shows all its brands; spanCount is read back
 * through the brand holder's adapter when choosing backgrounds.
 */
class GroupedRowAdapter(
    val spanCount: Int,
    val revealable: Boolean,
    val onHeaderClick: (String) -> Unit,
    val onMoreClick: (String) -> Unit,
    val onGroupAction: FilterSelectionHandler
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rebuilt in full by setGroups; every position in the other methods indexes into this list.
     */
    val rows = mutableListOf<CarProductSealedBase>()

    override fun getItemCount(): Int = rows.size

    /**
     * Codes must match onCreateViewHolder: 0 is a header, 2 is More, and 1 covers brands and any
     * other row type, which also falls to the brand layout there.
     */
    override fun getItemViewType(position: Int): Int {
        return when (rows[position]) {
            is Header -> 0
            is Brand -> 1
            is More -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Header -> {
                // The cast holds only because view type 0 creates this holder class.
                val headerHolder = holder as CarProductSecondViewHolder
                val binding = headerHolder.binding
                val context = binding.root.context
                val group = row.group
                binding.groupTitle.text = group.name
                // Groups other than the two listed get 0, which hides the icon instead of setting
                // a resource.
                val iconRes = when (group.group) {
                    "TRANSPORT_GROUP" -> 2131231284
                    "TRUCK_GROUP" -> 2131231282
                    else -> 0
                }
                val groupIcon = binding.groupIcon
                groupIcon.visibility = if (iconRes == 0) View.GONE else View.VISIBLE
                if (iconRes != 0) {
                    groupIcon.setImageResource(iconRes)
                    ImageViewCompat.setImageTintList(groupIcon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.selected_text)))
                }
                val expanded = row.expanded
                val expandIcon = binding.expandIcon
                // Arrow points up while the group is expanded
                expandIcon.rotation = if (expanded) 180.0f else 0.0f
                ImageViewCompat.setImageTintList(
                    expandIcon,
                    ColorStateList.valueOf(ContextCompat.getColor(context, if (expanded) R.color.selected_text else R.color.label_unselected))
                )
                binding.root.clipToOutline = true
                binding.root.setOnClickListener(ClickDispatcher(headerHolder.adapter, 9, row))
            }
            is Brand -> {
                val itemHolder = holder as CarProductGroupViewHolder
                val binding = itemHolder.binding
                val adapter = itemHolder.adapter
                val brand = row.item
                binding.root.setOnClickListener(ClickActionHandler(adapter, brand, row, 1))
                binding.nameText.text = brand.name
                binding.countText.text = thousandsFormat.format(brand.productCount)
                // In a single column, only the first and last rows of a group get rounded corners
                var background = 2131230863
                if (adapter.spanCount <= 1) {
                    val groupSize = row.blockSize
                    if (groupSize > 1) {
                        background = when (row.indexInBlock) {
                            0 -> 2131230860
                            groupSize - 1 -> 2131230861
                            else -> 2131230862
                        }
                    }
                }
                binding.root.setBackgroundResource(background)
                // Only the middle-row background leaves its outline unclipped.
                binding.root.clipToOutline = background != 2131230862
                binding.logoImage.clipToOutline = true
                com.tm.rentedex.utils.BrandLogoAndHintHelper.showBrandLogo(
                    binding.logoImage,
                    binding.logoPlaceholder,
                    brand.name,
                    brand.imageUrl
                )
            }
            is More -> {
                val moreHolder = holder as CarProductBinderViewHolder
                val root = moreHolder.binding.root
                root.setOnClickListener(ClickDispatcher(moreHolder.adapter, 10, row))
                root.clipToOutline = true
            }
        }
    }

    /**
     * Any code besides 0 and 2 builds the brand row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> CarProductSecondViewHolder(
                this,
                ItemBrandGroupHeaderBinding.inflate(layoutInflater, parent, false)
            )

            2 -> CarProductBinderViewHolder(
                this,
                ItemBrandMoreBinding.inflate(layoutInflater, parent, false)
            )

            else -> CarProductGroupViewHolder(
                this,
                ItemBrandRowBinding.inflate(layoutInflater, parent, false)
            )
        }
    }

    /**
     * Each group yields a header, then brands only when expanded: all of them when revealed, else
     * the first 4, plus a More row if there are more than 4. Example: an expanded, unrevealed
     * group of 6 brands gives a header, 4 brand rows, then More; collapsed, it gives just the
     * header.
     */
    fun setGroups(
        groups: List<CarProductBrandGroup>,
        expandedGroups: Set<String>,
        revealedGroups: Set<String>
    ) {
        rows.clear()
        groups.forEach { group ->
            val isExpanded = group.group in expandedGroups
            val isRevealed = revealable || group.group in revealedGroups
            val locations = group.brands
            val visible = when {
                !isExpanded -> emptyList()
                isRevealed -> locations
                else -> locations.take(4)
            }
            val hasMore = isExpanded && !isRevealed && locations.size > 4
            rows += Header(group, isExpanded)
            // The block size counts the More row, so the last shown brand is not treated as the
            // end of the block.
            visible.forEachIndexed { index, item ->
                rows += Brand(group, item, index, visible.size + if (hasMore) 1 else 0)
            }
            if (hasMore) rows += More(group)
        }
        // The whole list is refreshed because rows are replaced rather than diffed.
        notifyDataSetChanged()
    }

    /**
     * Brand and More rows end a group when a Header follows; the final position, or one past the
     * end, gives false.
     */
    fun isLastInGroup(position: Int): Boolean {
        val current = rows.getOrNull(position) ?: return false
        val nextRow = rows.getOrNull(position + 1) ?: return false
        return when (current) {
            is Brand, is More -> nextRow is Header
            is Header -> true
            else -> false
        }
    }

    /**
     * Brand rows take one cell, headers and More rows span the full grid, and a grid of 1 or less
     * gives 1 for every row.
     */
    fun spanSize(position: Int, grid: Int): Int =
        if (grid <= 1 || rows.getOrNull(position) is Brand) 1 else grid

    companion object {
        /**
         * US symbols with a space as the grouping separator, so 12345 prints as 12 345 whatever
         * the device locale.
         */
        private val thousandsFormat = DecimalFormat(
            "#,###",
            DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ' ' }
        )
    }
}
