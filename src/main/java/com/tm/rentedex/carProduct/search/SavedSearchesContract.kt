/*
 * Lists the calls the saved-searches screen answers for progress, item picks, refresh state and
 * page changes.
 */
package com.tm.rentedex.carProduct.search

interface SavedSearchesContract {
    fun showProgress()
    fun hideProgress()
    fun onItemSelected(item: CarSavedSearch)
    fun isRefreshing(): Boolean
    fun onPageChanged(position: Int)
}
