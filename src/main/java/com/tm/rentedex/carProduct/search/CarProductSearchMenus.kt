/*
 * Both menus share one builder that turns a string array into pop-up items and reports the tapped
 * position and its label. Each menu maps that position to its filter's value and passes nulls for
 * the catch-all entry.
 */
package com.tm.rentedex.carProduct.search

import android.view.View
import android.widget.PopupMenu
import com.tm.rentedex.R
import com.tm.rentedex.otherProduct.search.AccountTypeFilter
import com.tm.rentedex.otherProduct.search.FilterOption

/** The car search form's pop-up choices: when a listing was posted, and which sellers. */
object CarProductSearchMenus {

    /**
     * Offers the posting-date ranges under [anchor]; [onPick] gets the picked label and range
     * value, both null for "any time".
     */
    fun showDateMenu(anchor: View, onPick: (String?, String?) -> Unit) =
        show(anchor, R.array.kergi_filter_options) { index, label ->
            val option = FilterOption.fromIndex(index)
            // The position in R.array.kergi_filter_options must line up with
            // FilterOption.fromIndex, since the position is all that links a label to its option.
            if (option == FilterOption.All) onPick(null, null) else onPick(label, option.code)
        }

    /**
     * Offers the seller kinds under [anchor]; [onPick] gets the picked label and filter value,
     * both null for "all sellers".
     */
    fun showSellerMenu(anchor: View, onPick: (String?, String?) -> Unit) =
        show(anchor, R.array.account_type_options) { index, label ->
            val filter = AccountTypeFilter.fromIndex(index)
            if (filter == AccountTypeFilter.All) onPick(null, null) else onPick(label, filter.code)
        }

    private fun show(anchor: View, labelsRes: Int, onPick: (Int, String) -> Unit) {
        val labels = anchor.resources.getStringArray(labelsRes)
        val menu = PopupMenu(anchor.context, anchor)
        // Each item's id and order are its index in the array, so the click handler can read the
        // label back as labels[itemId].
        labels.forEachIndexed { index, label -> menu.menu.add(0, index, index, label) }
        menu.setOnMenuItemClickListener { item ->
            onPick(item.itemId, labels[item.itemId])
            // Returning true marks the click as handled.
            true
        }
        menu.show()
    }
}
