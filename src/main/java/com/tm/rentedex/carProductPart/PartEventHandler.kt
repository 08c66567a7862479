/*
 * Handles values from one of several flows, with the branch chosen by kind: 0 renders a list UI
 * state, 1 shows a toast for a load error, 2 applies a search state, and any other kind applies a
 * part selection. Values are cast without checks, so a value of the wrong type for the kind
 * throws. The search and selection branches restart loading the same way: reset filters, clear the
 * cursor, cancel the running job, clear the refresh and paging flags, call loadPages with reset,
 * then expand the app bar and scroll to the top. Both act only on a revision the fragment has not
 * stored yet.
 */
package com.tm.rentedex.carProductPart

import android.view.View
import android.widget.Toast
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import com.tm.rentedex.utils.JsonAndRecyclerHelper
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.search.SectionSearchState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class PartEventHandler(
    private val fragment: CarProductPartFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as CarProductPartListUiState
                val parts = state.items
                // The rows are replaced once the list is not computing a layout.
                JsonAndRecyclerHelper.runAfterLayout(fragment.binding!!.listView) {
                    // The callback runs later, so the binding is checked again; if the view is
                    // gone by then, the rows are left as they were.
                    if (fragment.binding != null) {
                        fragment.adapter.items.clear()
                        fragment.adapter.items.addAll(parts)
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
                // isSearching records that a state had rows; the first empty state after that
                // clears the selected part, removes any fragment in fragmentContainer and shows
                // the title, while further empty states change nothing here.
                if (parts.isNotEmpty()) {
                    fragment.isSearching = true
                } else if (fragment.isSearching) {
                    fragment.isSearching = false
                    val container = fragment.binding?.fragmentContainer
                    if (container != null) {
                        val frag = fragment.parentFragmentManager.findFragmentById(container.id)
                        if (fragment.adapter.selectedPartId == null && frag == null) {
                            fragment.binding?.titleView?.visibility = View.VISIBLE
                        } else {
                            if (fragment.adapter.selectedPartId != null) {
                                fragment.adapter.selectedPartId = null
                                fragment.adapter.notifyDataSetChanged()
                            }
                            if (frag != null) {
                                fragment.parentFragmentManager.beginTransaction().remove(frag).commit()
                            }
                            fragment.binding?.titleView?.visibility = View.VISIBLE
                        }
                    }
                }
                fragment.footerAdapter.setState(parts.isNotEmpty(), state.isLoadingMore, state.pageError)
                ErrorViewUtils.bindStateViewsDefault(
                    views = fragment.binding!!.stateHolder,
                    isEmpty = parts.isEmpty(),
                    isRefreshing = state.isRefreshing,
                    error = state.loadError,
                )
                // The pull-to-refresh spinner shows only over existing rows; an empty list shows
                // refresh progress through the state views instead.
                fragment.binding!!.refreshLayout.isRefreshing = state.isRefreshing && parts.isNotEmpty()
            }
            1 -> {
                val errorType = value as ListLoadError
                Toast.makeText(
                    fragment.requireContext(),
                    ErrorViewUtils.getTitle(errorType, fragment.requireContext()),
                    Toast.LENGTH_SHORT,
                ).show()
            }
            2 -> {
                val filterState = value as SectionSearchState
                // Repeated emissions with the same revision are ignored, so the query and filters
                // are not reset twice.
                if (filterState.revision != fragment.loadedAt) {
                    fragment.loadedAt = filterState.revision
                    fragment.searchField?.setQuery(filterState.mask)
                    fragment.resetFilters()
                    val vm = fragment.searchViewModel
                    vm.mask = filterState.mask
                    vm.extraParams = filterState.params
                    vm.nextCursor = null
                    // The old job is cancelled and the flags are cleared before the reset load, so
                    // the new load starts from a null cursor and idle flags.
                    vm.loadJob?.cancel()
                    vm._uiState.update { it.copy(isRefreshing = false, isLoadingMore = false) }
                    vm.loadPages(reset = true, clearItems = true)

                    // The second argument turns off the expand animation.
                    fragment.binding!!.appBar.setExpanded(true, false)
                    fragment.binding!!.listView.scrollToPosition(0)
                }
            }
            else -> {
                val parts = value as CarProductPartSelection
                fragment.updateStatusIcon(parts)
                fragment.updateCityButton()
                val searchId = parts.revision

                // Revision 0 only triggers ensureInitialLoad, and only before any selection has
                // been applied; a repeated nonzero revision also just calls ensureInitialLoad.
                if (searchId == 0L) {
                    if (fragment.lastSearchId == 0L) {
                        fragment.searchViewModel.ensureInitialLoad()
                    }
                } else {
                    if (searchId == fragment.lastSearchId) {
                        fragment.searchViewModel.ensureInitialLoad()
                    } else {
                        fragment.lastSearchId = searchId
                        fragment.resetFilters()
                        val vm = fragment.searchViewModel
                        vm.selection = parts
                        vm.filterParams = parts.filterParams
                        // With no filters, or only city filters, filterId " 5 " gives makeId "5"
                        // and clears model and generation, while filterId "0" gives a null make so
                        // categoryId and typeId become model and generation; any other filter
                        // clears all three.
                        if (vm.filterParams.isEmpty() || CityHelper.hasOnlyCityParams(vm.filterParams)) {
                            vm.makeId = parts.filterId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
                            if (vm.makeId != null) {
                                vm.modelId = null
                                vm.generationId = null
                            } else {
                                vm.modelId = parts.categoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
                                vm.generationId = parts.typeId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
                            }
                        } else {
                            vm.makeId = null
                            vm.modelId = null
                            vm.generationId = null
                        }
                        vm.nextCursor = null
                        vm.loadJob?.cancel()
                        vm._uiState.update { it.copy(isRefreshing = false, isLoadingMore = false) }
                        vm.loadPages(reset = true, clearItems = true)

                        fragment.binding!!.appBar.setExpanded(true, false)
                        fragment.binding!!.listView.scrollToPosition(0)
                    }
                }
            }
        }
    }
}
