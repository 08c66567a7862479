package com.tm.rentedex.carProduct.search

import android.view.View
import android.widget.CompoundButton

/**
 * The controls of a saved-search card ([row]) in [adapter]: 0 the name opens the search, 1 the
 * arrow opens or closes the card, 2 edits, 3 deletes, 4 the box switches its notification.
 */
class SavedSearchClickListener(
    private val adapter: SearchResultsAdapter,
    private val row: CarSavedSearchRow,
    private val control: Int,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val item = row.item
        when (control) {
            0 -> (adapter.host as (CarSavedSearch) -> Unit).invoke(item)
            1 -> (adapter.scope as (String) -> Unit).invoke(item.searchId)
            2 -> (adapter.onSectionClick as (CarSavedSearch) -> Unit).invoke(item)
            3 -> (adapter.onItemClick as (CarSavedSearch) -> Unit).invoke(item)
            else -> (adapter.callbacks as (CarSavedSearch, Boolean) -> Unit)
                .invoke(item, (view as CompoundButton).isChecked)
        }
    }
}
