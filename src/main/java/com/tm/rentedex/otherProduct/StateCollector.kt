/*
 * Renders the product screen from several flows through one FlowCollector whose caseIndex picks
 * the handler: 0 for list UI state, 1 for load errors shown as a toast, 2 for section search
 * state, and any other value for the filter selection. Each case casts the emitted value
 * unchecked, so pairing an instance with the wrong flow throws ClassCastException. The last two
 * cases keep revision markers on the host, productDate and lastUpdate, so a repeated value does
 * not refetch; otherwise both reset the adapter, set view model inputs, force a first-page fetch
 * and scroll to the top.
 */
package com.tm.rentedex.otherProduct

import android.view.View
import android.widget.Toast
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import com.tm.rentedex.carProduct.ActionRunner
import com.tm.rentedex.search.SectionSearchState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StateCollector(private val host: OtherProductFragment3, private val caseIndex: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val state = value as OtherProductListUiState
                val items = state.items
                val binding = host.binding!!
                host.adapter.submitItems(items)

                // hasSearched latches true on any non-empty result; the first empty result after
                // that clears it and runs the reset below once, and later empty results skip the
                // reset.
                if (items.isNotEmpty()) {
                    host.hasSearched = true
                } else if (host.hasSearched) {
                    host.hasSearched = false

                    host.binding?.fragmentContainer?.let { container ->
                        val existing = host.childFragmentManager.findFragmentById(container.id)
                        val adapter = host.adapter ?: throw UninitializedPropertyAccessException("adapter")
                        val hadSelection = adapter.selectedCode != null

                        // Clears any selected code and removes a child fragment in the container
                        // when either exists; the title is shown in both branches.
                        if (hadSelection || existing != null) {
                            if (hadSelection) {
                                adapter.selectedCode = null
                                adapter.notifyDataSetChanged()
                            }

                            if (existing != null) {
                                host.childFragmentManager
                                    .beginTransaction()
                                    .remove(existing)
                                    .commit()
                            }

                            host.binding?.titleView?.visibility = View.VISIBLE
                        } else {
                            host.binding?.titleView?.visibility = View.VISIBLE
                        }
                    }
                }

                val hasItems = items.isNotEmpty()
                host.detailsAdapter.setState(hasItems, state.isLoadingMore, state.pageError)
                ErrorViewUtils.bindStateViewsDefault(binding.stateHolder, items.isEmpty(), state.isRefreshing, state.loadError)
                // The pull-to-refresh spinner shows only with items on screen, while the state
                // holder gets the refreshing flag for an empty list; for example, refreshing with
                // zero items leaves the spinner off.
                binding.refreshLayout.isRefreshing = state.isRefreshing && hasItems
            }
            1 -> {
                val error = value as ListLoadError
                Toast.makeText(host.requireContext(), ErrorViewUtils.getTitle(error, host.requireContext()), Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val state = value as SectionSearchState
                val revision = state.revision
                // A revision equal to productDate was already applied, so a re-delivered state
                // does nothing.
                if (revision == host.productDate) return

                host.productDate = revision
                host.searchController?.setQuery(state.mask)
                host.resetAdapter()

                val vm = host.productViewModel
                vm.searchQuery = state.mask
                vm.items = state.params
                vm.fetchPage(reset = true, force = true)
                val binding = host.binding!!
                binding.appBar.setExpanded(true, false)
                binding.listView.scrollToPosition(0)
            }
            else -> {
                val state = value as OtherProductSelection
                host.updateSearchState(state)
                host.updateLocationButton()
                host.updateCoverImage(state)
                host.updateSearchQueries(state)
                val revision = state.revision
                // A zero revision never records itself: it refreshes only while lastUpdate is
                // still 0, so lastUpdate 0 refreshes and lastUpdate 7 does nothing.
                if (revision == 0L) {
                    if (host.lastUpdate == 0L) {
                        host.productViewModel.refresh()
                    }
                    return
                }

                // The same revision again keeps the current filters and only refreshes.
                if (revision == host.lastUpdate) {
                    host.productViewModel.refresh()
                    return
                }

                host.lastUpdate = revision
                host.resetAdapter()

                val vm = host.productViewModel
                vm.filterState = state
                // Ids are trimmed, and blank or "0" become null: " 12 " gives "12", and " 0 "
                // gives null.
                vm.filterId = state.filterId?.trim().takeUnless { it.isNullOrEmpty() || it == "0" }
                vm.categoryId = state.categoryId?.trim().takeUnless { it.isNullOrEmpty() || it == "0" }
                vm.subCategoryId = state.subCategoryId?.trim().takeUnless { it.isNullOrEmpty() || it == "0" }
                vm.cityId = state.cityId?.trim().takeUnless { it.isNullOrEmpty() || it == "0" }
                vm.subCityIds = state.subCityIds?.trim().takeUnless { it.isNullOrEmpty() || it == "0" }
                vm.includePhoto = state.includePhoto
                vm.includeNewProducts = state.includeNewProducts
                // Only exactly "true" or "false" survive after trimming; "TRUE" becomes null.
                vm.businessAd = state.businessAd?.trim().takeIf { it == "true" || it == "false" }
                vm.sort = state.sort?.trim().takeUnless { it.isNullOrEmpty() }
                vm.order = state.order?.trim().takeUnless { it.isNullOrEmpty() }
                vm.priceStart = state.priceStart?.trim().takeUnless { it.isNullOrEmpty() }
                vm.priceEnd = state.priceEnd?.trim().takeUnless { it.isNullOrEmpty() }
                vm.publishedDateRange =
                    state.publishedDateRange?.trim().takeIf { it in OtherProductViewModel.ALLOWED_VALUES }
                // Keeps entries whose trimmed key starts with "opts."; the kept keys themselves
                // are not trimmed.
                vm.optionParams = state.optionParams.filterKeys { it.trim().startsWith("opts.") }
                vm.extraParams = state.extraParams
                vm.selectedCategory = null
                // Cancels any running search and clears the refresh, paging and error flags so a
                // stale request or spinner does not outlive the new filters.
                vm.searchJob?.cancel()
                vm.uiState.update { current ->
                    current.copy(isRefreshing = false, isLoadingMore = false, pageError = null)
                }
                vm.fetchPage(reset = true, force = true)
                val binding = host.binding!!
                binding.appBar.setExpanded(true, false)
                binding.listView.scrollToPosition(0)
            }
        }
    }
}
