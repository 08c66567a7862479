/*
 * Routes one kind of list-screen event to the owning fragment and its car view model, with the
 * kind fixed by actionKind at construction. Kind 0 opens an item by id, 1 applies a section
 * request, 2 toggles a saved search, 3 toggles a filter chip, and any other value removes a chip.
 * Because it is a plain (Any?) -> Unit, the caller must pass the argument type each kind casts to,
 * or the cast throws ClassCastException. Most filter changes store a new selection whose revision
 * is one above the current one, so the new value never equals the one it replaces.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.search.FilterChip
import com.tm.rentedex.search.FilterField
import com.tm.rentedex.search.SearchEventLogger
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import kotlinx.coroutines.launch

class CarProductActionHandler(

    val owner: CarProductListFragment,

    val actionKind: Int,

) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {

        when (actionKind) {

            0 -> {

                val id = arg as String

                val listState = owner.searchViewModel.readOnlyUiState.value

                // The click is logged only while the search state has a mask. The position is the
                // item's index in the full list and is sent 1-based, so the third item is logged
                // as 3, along with the page params for that index. An id not in the list gives -1,
                // and nothing is logged.
                if (listState.mask != null) {
                    val items = listState.items
                    val position = items.indexOfFirst { (it as? CarProductItem)?.id == id }
                    if (position >= 0) {
                        SearchEventLogger.logSearchClick(
                            owner.requireContext(),
                            listState.pages.paramsAt(position),
                            SearchSection.CARS.key,
                            id,
                            position + 1,
                        )
                    }
                }

                // With no contentView in the binding, details open as a separate activity;
                // otherwise the fragment shows them itself through openDetails.
                if (owner.binding!!.contentView == null) {

                    owner.startActivity(
                        com.tm.rentedex.carProduct.detail.CarProductDetails.newIntent(owner.requireContext(), id, true, 0),
                    )

                } else {

                    owner.openDetails(id)

                }
            }

            1 -> {

                val request = arg as SectionRequest

                // Runs in the view's lifecycle scope, so the work is cancelled if the view is
                // destroyed first.
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    owner.applyTarget(request)
                }
            }

            2 -> {

                val saved = arg as CarSavedSearch

                val savedFilters = com.tm.rentedex.carProduct.search.SavedSearchParams.parse(saved.params)

                val currentFilterState = owner.carProductViewModel.filterStateFlow.value

                val currentFilters = currentFilterState.filterParams

                val searchState = owner.carProductViewModel.searchStateFlow.value

                // The already-applied check only runs while the search chip is absent or off; with
                // the search chip on, the saved search is loaded anew.
                if (searchState.chipLabel == null || !searchState.chipOn) {
                    val searchId = saved.searchId
                    // The saved search counts as applied when its id is the stored savedSearchId,
                    // or when its parsed filters are non-empty and either equal the current
                    // filters, or it was the last one picked and the current filters still match
                    // those recorded then. Empty parsed filters never match by content, so an
                    // empty saved search is matched only by id.
                    if (currentFilterState.savedSearchId == searchId ||
                        (savedFilters.isNotEmpty() &&
                            (savedFilters == currentFilters ||
                                (owner.lastSelectedName == searchId &&
                                    owner.lastFilters == currentFilters)))
                    ) {
                        val vm = owner.carProductViewModel

                        val latest = vm.filterState.value

                        // Tapping an applied saved search turns it off. The new selection keeps
                        // the chip and the default-city flag, leaves filterParams and
                        // savedSearchId at their empty defaults, and raises the revision by one,
                        // e.g. from 7 to 8.
                        vm.saveFilterState(

                            CarProductSelection(

                                filterChip = latest.filterChip,

                                filterChipSelected = false,

                                ignoreDefaultCity = latest.ignoreDefaultCity,

                                revision = latest.revision + 1,

                            ),

                        )

                        // Returning here stops the load below from re-applying the search that was
                        // just turned off.
                        return
                    }
                }

                owner.viewLifecycleOwner.lifecycleScope.launch {

                    LoadItemCoroutine(owner, savedFilters, saved)

                }
            }

            3 -> {

                val chip = arg as FilterChip

                // A tap on the search chip re-runs the search instead of changing filter state.
                if (chip.field == FilterField.SEARCH) {

                    owner.viewLifecycleOwner.lifecycleScope.launch {

                        owner.refreshSearch()

                    }
                } else {

                    val vm = owner.carProductViewModel

                    val filterState = vm.filterState

                    val currentFilterState = filterState.value

                    val selectedFilterChip = currentFilterState.filterChip
                    if (selectedFilterChip != null) {
                        // A selected chip with no saved search behind it is turned off. Its params
                        // go through CityHelper.filterCityParams, and the chip stays in the state,
                        // so the next tap takes the else path and selects it again.
                        if (currentFilterState.filterChipSelected && currentFilterState.savedSearchId == null) {

                            val cleaned = CityHelper.filterCityParams(

                                currentFilterState.filterParams,

                            )

                            vm.saveFilterState(

                                CarProductSelection(

                                    filterParams = cleaned,

                                    filterChip = selectedFilterChip,

                                    filterChipSelected = false,

                                    ignoreDefaultCity = currentFilterState.ignoreDefaultCity,

                                    revision = currentFilterState.revision + 1,

                                ),

                            )

                        } else {

                            // This path covers a chip that is not selected or that belongs to a
                            // saved search. It is selected again through
                            // CarFilterChipSelection.create, which gets the current params and the
                            // next revision.
                            val latest = filterState.value

                            val latestChip = latest.filterChip

                            if (latestChip != null && (!latest.filterChipSelected || latest.savedSearchId != null)) {

                                vm.saveFilterState(
                                    CarFilterChipSelection.create(
                                        latestChip,
                                        latest.revision + 1,
                                        latest.ignoreDefaultCity,
                                        latest.filterParams,
                                    ),
                                )

                            }

                        }
                    }
                }
            }

            else -> {

                val chip = arg as FilterChip

                if (chip.field == FilterField.SEARCH) {

                    val vm = owner.carProductViewModel

                    val searchState = vm.searchState

                    val searchChipActive = searchState.value.chipOn

                    val hasPayload = searchState.value.mask != null

                    // Any pending request is dropped before the chip state is looked at, whether
                    // or not the search chip was on.
                    vm.clearPendingRequest()

                    if (searchChipActive) {
                        // The search chip is marked off with a raised revision only when the
                        // search state has a mask; resetFilters runs either way.
                        if (hasPayload) {
                            val current = searchState.value
                            searchState.value = current.copy(
                                chipOn = false,
                                revision = current.revision + 1,
                            )
                        }
                        vm.resetFilters()
                    }
                } else {

                    val vm = owner.carProductViewModel

                    val filterState = vm.filterState

                    val currentFilterState = filterState.value

                    if (currentFilterState.filterChip != null) {

                        val prefsStore = vm.prefsStore

                        // Removing a filter chip discards any search draft first, on each of the
                        // three paths below.
                        prefsStore.clearSearchDraft()

                        val revision = currentFilterState.revision

                        // With a saved search behind the chip, only the chip is dropped;
                        // filterParams and savedSearchId stay as they were.
                        if (currentFilterState.savedSearchId != null) {

                            vm.saveFilterState(

                                currentFilterState.copy(

                                    filterChip = null,

                                    filterChipSelected = false,

                                    revision = revision + 1,

                                ),

                            )

                        } else {

                            val cleaned = CityHelper.filterCityParams(

                                currentFilterState.filterParams,

                            )

                            // Non-empty params from filterCityParams become the whole new
                            // selection, so the chip is dropped and the default-city flag falls
                            // back to false.
                            if (cleaned.isNotEmpty()) {

                                vm.saveFilterState(

                                    CarProductSelection(

                                        filterParams = cleaned,

                                        revision = revision + 1,

                                    ),

                                )

                            } else {

                                // With no params left, the state is set directly rather than
                                // through saveFilterState, keeping only the default-city flag, and
                                // the stored filters in prefsStore are cleared.
                                filterState.value = CarProductSelection(

                                    ignoreDefaultCity = currentFilterState.ignoreDefaultCity,

                                    revision = revision + 1,

                                )

                                prefsStore.clearFilters()

                            }

                        }

                    }
                }
            }

        }

    }

}
