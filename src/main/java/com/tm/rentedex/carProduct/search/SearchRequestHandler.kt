/*
 * Saves the current car search and reports the outcome. handle shows progress and sends the name,
 * the notify flag and the params joined with "&" to the repository's saveSearch. It then branches
 * on the result type and finally hides progress.
 */
package com.tm.rentedex.carProduct.search

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.R
import app.json.serializers.SwitchLambda

/**
 * Обработчик запроса на сохранение поиска.
 */
class SearchRequestHandler(
    private val activity: CarProductSearchActivity,
    private val name: String,
    private val notify: Boolean,
    private val params: Map<String, String>,
) {
     suspend fun handle() {
        activity.showProgress()

        val saveSearchResult: SearchPlaceholder = activity.savedSearchRepository
            .saveSearch(
                type = SearchType.CAR,
                name = this.name,
                notificationEnabled = this.notify,
                params = this.params.entries.joinToString("&", transform = SwitchLambda(5) as (Map.Entry<String, String>) -> CharSequence),
            )

        when (saveSearchResult) {
            is Saved -> {
                Toast.makeText(this.activity, R.string.saved_search_saved, Toast.LENGTH_LONG).show()

                // On success the pager moves to page index 1 with animation.
                this.activity.binding.pager.setCurrentItem(1, true)

                // фрагмент второй страницы
                val resultsFragment = this.activity.supportFragmentManager.findFragmentByTag("f1") as? SearchResultsFragment

                // refresh(false) is called only when the fragment's binding is non-null.
                if (resultsFragment != null && resultsFragment.binding != null) {
                    resultsFragment.refresh(false)
                }
            }
            is Rejected -> {
                AlertDialog.Builder(this.activity).apply {
                    setTitle(R.string.error)
                    setMessage(saveSearchResult.message)
                    setPositiveButton(R.string.ok, null)
                }.show()
            }
            EmptyResult -> {
                Toast.makeText(this.activity, R.string.nothing_saved,
                    Toast.LENGTH_LONG).show()
            }
        }

        // hideProgress runs after every branch, but not if saveSearch throws, since there is no
        // try/finally.
        this.activity.hideProgress()
    }
}
