package com.tm.rentedex.carProduct.search

import com.tm.rentedex.R
import kotlinx.coroutines.CoroutineScope

/**
 * Saves [item] as a search with [enabled] set, showing progress while the request runs.
 * On success the fragment data is refreshed; otherwise the item's switch is reset and an error is shown.
 */
class SelectItemSuspendLambda(
    private val fragment: SearchResultsFragment,
    private val item: CarSavedSearch,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val progress = fragment.findResultListener()
        progress?.showProgress()
        // The error dialog is shown only after the finally block has hidden progress, so it never
        // appears under the progress indicator.
        val errorMessage = try {
            when (val result = fragment.getRepository().saveSearch(
                fragment.getSearchType(),
                item.searchId,
                item.name,
                enabled,
                item.params
            )) {
                is Saved -> {
                    fragment.loadRows()
                    null
                }
                is Rejected -> {
                    // Failure and duplicate results both reset the item's switch, because the
                    // requested enabled state was not saved.
                    fragment.adapter.notifyItemById(item.searchId)
                    result.message
                }
                else -> {
                    fragment.adapter.notifyItemById(item.searchId)
                    fragment.getString(R.string.saved_search_exists)
                }
            }
        } finally {
            // This runs even if saveSearch throws, so progress is always hidden; the exception
            // still propagates and no dialog is shown.
            progress?.hideProgress()
        }
        if (errorMessage != null) {
            fragment.showErrorDialog(errorMessage)
        }
    }
}
