package com.tm.rentedex.search

// Actions of the suggestion screen: 0 removes the history entries of the current
// section and refreshes the list, any other value reloads the suggestions.
class HistoryTask(val activity: SearchSuggestActivity, val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                val history = activity.history
                // Removal goes by key, so any entry sharing a key with a scoped entry is dropped
                // too.
                val scopedKeys = ScopedSearchHistory.filterByScope(history.loadSearchHistory(), activity.scope?.let { SearchCategory.fromSection(it) }).map { it.key }.toSet()
                // Remaining entries keep their original order.
                history.saveSearchHistory(history.loadSearchHistory().filter { it.key !in scopedKeys })
                activity.rebuildRows()
            }
            else -> activity.onQueryChanged()
        }
    }
}
