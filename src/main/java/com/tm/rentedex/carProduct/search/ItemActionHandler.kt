/*
 * Serves as the click callback for saved-search list items. Each instance is fixed to one action
 * code and works through the owning fragment for context, repository and follow-up calls.
 */
package com.tm.rentedex.carProduct.search

import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.carProduct.DialogActionListener
import com.tm.rentedex.R

// action 0 opens or selects the item, 1 edits it, any other value asks before deleting it
class ItemActionHandler(val owner: SearchResultsFragment, val action: Int) :
    (CarSavedSearch) -> Unit {

    override fun invoke(item: CarSavedSearch) {
        when (action) {
            0 -> {
                val listener = owner.findResultListener()
                // With no refresh running, the search opens by its id. During a refresh, the item
                // goes only to onItemSelected. With no listener, nothing happens.
                if (listener != null && !listener.isRefreshing()) {
                    owner.openSavedSearch(item.searchId)
                } else if (listener != null) {
                    listener.onItemSelected(item)
                }
            }
            1 -> {
                val activity = owner.requireActivity()
                val searchType = owner.getSearchType()
                // Stored params are parsed so the dialog opens prefilled. On confirm, the new name
                // and notify flag go to updateSearch with the original item.
                val params = SavedSearchParams.parse(item.params)
                val repository = owner.getRepository()
                SaveSearchDialog.show(
                    activity,
                    item.name,
                    item.notificationEnabled,
                    searchType,
                    params,
                    item.searchId,
                    repository,
                    owner::requestNotificationPermission,
                ) { name, notify -> owner.updateSearch(item, name, notify) }
            }
            else -> {
                val builder = AlertDialog.Builder(owner.requireContext())
                builder.setTitle(R.string.are_you_sure)
                builder.setMessage(owner.getString(R.string.saved_search_delete_question, item.name))
                // Cancel only closes the dialog; the positive button hands the item to
                // DialogActionListener.
                builder.setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, DialogActionListener(owner, 2, item)).show()
            }
        }
    }
}
