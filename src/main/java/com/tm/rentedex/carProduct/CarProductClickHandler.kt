/*
 * Dispatches a click to one of five behaviours chosen by the action code given at construction: 0
 * clears the search query, 1 launches the search-opening coroutine, 2 shows a single-choice sort
 * dialog, 3 shrinks and hides the fab and scrolls the results to the top, and any other code
 * resets the adapter and refetches products from scratch. Each branch reads and writes state
 * through the fragment, its view models and its binding, so the handler keeps nothing but the
 * action code.
 */
package com.tm.rentedex.carProduct

import android.view.View


import com.tm.rentedex.utils.JsonAndRecyclerHelper
import com.tm.rentedex.utils.PostedScreenTask
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.search.CarProductSearchType
import com.tm.rentedex.search.SectionSearchState

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

class CarProductClickHandler(
    private val fragment: CarProductListFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val vm = fragment.carProductViewModel
                val searchState = vm.searchState
                val newState = (searchState.value as SectionSearchState).withQuery(null, null, null)
                // Clearing the query can leave a chip label in the new state, so pendingRequest is
                // cleared only when the new state has none.
                if (newState.chipLabel == null) {
                    vm.pendingRequest = null
                }
                searchState.value = newState
            }
            1 -> fragment.lifecycleScope.launch(block = OpenSearchLambda(fragment, null))
            2 -> {
                // Label positions become indexes into CarProductSearchType.values(), so this array
                // must list labels in the enum's order.
                val labels = fragment.resources.getStringArray(R.array.car_search_sort_labels)
                val currentSortType = fragment.searchViewModel.readOnlyUiState.value.sortType
                // The IntRef is shared by the item listener and the Yes button, so the last tapped
                // row is what Yes applies.
                val selectedIndex = Ref.IntRef()
                // Each of the five known ordinals maps to the same index, e.g. ordinal 2
                // preselects the third label; any other ordinal throws.
                selectedIndex.element = when (currentSortType.ordinal) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    4 -> 4
                    else -> throw NoWhenBranchMatchedException()
                }
                val dialogBuilder = AlertDialog.Builder(fragment.requireContext())
                dialogBuilder.setTitle(R.string.car_search_sort)
                dialogBuilder.setSingleChoiceItems(
                    labels as Array<CharSequence>,
                    selectedIndex.element
                ) { _, which ->
                    selectedIndex.element = which
                }
                // The choice is applied only on Yes; an index with no matching type is ignored.
                dialogBuilder.setPositiveButton(R.string.Yes) { _, _ ->
                    val type = CarProductSearchType.values().getOrNull(selectedIndex.element)
                        ?: return@setPositiveButton
                    DialogActionListener(fragment, 0, selectedIndex).onClick(null, type.ordinal)
                }.setNegativeButton(R.string.No, null).show()
            }
            3 -> {
                val rv = fragment.binding!!.resultsList
                // pendingRefresh is set before the animation starts, so it is already true when
                // the end task runs after 100 ms.
                fragment.pendingRefresh = true
                fragment.binding!!.fab.animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(100L)
                    .withEndAction(PostedScreenTask(5, fragment))
                    .start()
                fragment.binding!!.fab.hide()
                JsonAndRecyclerHelper.scrollToTop(rv)
            }
            else -> {
                fragment.resetAdapterState()
                fragment.searchViewModel.run {
                    // pageToken is cleared before fetchProducts runs, so the reset fetch cannot
                    // see the old token.
                    pageToken = null
                    fetchProducts(reset = true, clearItems = true)
                }
            }
        }
    }
}
