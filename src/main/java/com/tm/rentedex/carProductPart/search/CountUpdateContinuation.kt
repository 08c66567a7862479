/*
 * Waits briefly, then counts the parts that match the fragment's current draft and writes that
 * count into the title of the hosting search activity.
 */
package com.tm.rentedex.carProductPart.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.tm.rentedex.R

class CountUpdateContinuation(
    private val owner: PartSearchFragment
) {

    suspend fun invoke() {
        // Short debounce before querying the result count.
        delay(300L)
        // The count query runs on the IO dispatcher, using the repository taken from
        // brandPicker.value.
        val repository = owner.brandPicker.value
        val params = owner.buildDraft().toQueryParams()
        val count = withContext(Dispatchers.IO) {
            repository.countParts(params)
        }
        // The fragment may have been detached during the delay or the query. In that case the
        // title is left untouched.
        if (!owner.isAdded) {
            return
        }
        val activity = owner.activity as? CarProductPartSearchActivity ?: return
        // A null count falls back to the plain show-results text instead of a number.
        val title = if (count != null) {
            activity.getString(R.string.part_search_show_count, count, activity.getString(R.string.part_search_count_noun))
        } else {
            activity.getString(R.string.part_search_show_results)
        }
        activity.binding.titleText.text = title
    }
}
