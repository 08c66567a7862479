/*
 * Turns list events from the car parts fragment into navigation, analytics and filter-state
 * changes, with the action chosen by the kind given at construction. Kind 0 opens a tapped part,
 * kind 1 applies a saved search, and kinds 2 and 3 handle a tap on the filter chip and its
 * removal. Any other kind loads a search-bar request. The filter kinds read detailViewModel's
 * current selection and write a new one through saveState or _filterState, raising its revision by
 * one with each direct write. Kind 1 and the default kind hand their loading to coroutines in the
 * owner's view lifecycle scope.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.carProduct.search.SavedSearchParams
import com.tm.rentedex.carProduct.search.CarSavedSearch
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.search.FilterChip
import com.tm.rentedex.search.SearchEventLogger
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import kotlinx.coroutines.launch

/**
 * Implements (Any?) -> Unit so one class can serve as every list callback. The kind fixes which
 * branch runs and what type p1 must be, and a mismatched p1 throws ClassCastException.
 */
class CarProductPartsEventHandler(
    val owner: CarProductPartFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val selectedId = p1 as String;
                val state = owner.searchViewModel.uiState.value;
                // A click is logged only when state.mask is set and the id is among the current
                // items. The rank passed is one-based, so the first item logs 1.
                if (state.mask != null) {
                    val position = state.items.indexOfFirst { it.id == selectedId };
                    if (position >= 0) {
                        SearchEventLogger.logSearchClick(
                            owner.requireContext(),
                            state.pages.pageAt(position),
                            SearchSection.PARTS.key,
                            selectedId,
                            position + 1
                        );
                    }
                }
                // Without a fragmentContainer the part opens in its own activity; with one,
                // owner.showPartDetail handles it. binding!! throws if the view binding is already
                // gone.
                if (owner.binding!!.fragmentContainer == null) {
                    owner.startActivity(
                        RentedexUtil.carProductPartIntent(
                            owner.requireContext(),
                            selectedId,
                            true,
                            0
                        )
                    )
                } else {
                    owner.showPartDetail(selectedId);
                }
            }

            1 -> {
                val savedSearch = p1 as CarSavedSearch;
                val params = SavedSearchParams.parse(savedSearch.params);
                val selection = owner.detailViewModel.filterStateFlow.value;
                val currentParams = selection.filterParams;
                val targetSearchId = savedSearch.searchId;
                // The search counts as loaded when its id is already the selected one. It also
                // counts when its parsed params are non-empty and either equal the current filter
                // params, or the owner's last query is this search id and its last filters equal
                // those params. Empty parsed params can match only by id.
                val alreadyLoaded = selection.savedSearchId == targetSearchId ||
                        (params.isNotEmpty()
                                && (params == currentParams
                                || (owner.lastQuery == targetSearchId && owner.lastFilters == currentParams)));
                if (!alreadyLoaded) {
                    // Runs in the view lifecycle scope, so the work is dropped if the view is
                    // destroyed: the saved search's params become the filter, under its id.
                    owner.viewLifecycleOwner.lifecycleScope.launch {
                        owner.selectPartFilter(params, savedSearch)
                    }
                } else {
                    // Search already applied: keep the chip and only bump the revision
                    val vm = owner.detailViewModel;
                    val currentSel = vm._filterState.value;
                    val chip = currentSel.filterChip;
                    val revision = currentSel.revision + 1L;
                    val ignoreDefaultCity = currentSel.ignoreDefaultCity;
                    // Only the chip, ignoreDefaultCity and the bumped revision carry over. The
                    // chip is marked unselected, and every other field takes the constructor's
                    // defaults.
                    vm.saveState(
                        CarProductPartSelection(
                            filterChip = chip,
                            filterChipSelected = false,
                            ignoreDefaultCity = ignoreDefaultCity,
                            revision = revision
                        )
                    );
                }
            }

            2 -> {
                // Checks only the argument's type. The chip acted on comes from the current filter
                // state, and nothing happens when that state has no chip.
                p1 as FilterChip;
                val vm = owner.detailViewModel;
                val filterSelection = vm._filterState.value;
                val currentChip = filterSelection.filterChip;
                if (currentChip != null) {
                    // A selected chip without a saved search is deselected, keeping the params
                    // returned by CityHelper.filterCityParams and bumping the revision.
                    if (filterSelection.filterChipSelected && filterSelection.savedSearchId == null) {
                        val cleaned =
                            CityHelper.filterCityParams(filterSelection.filterParams);
                        vm.saveState(
                            CarProductPartSelection(
                                filterParams = cleaned,
                                filterChip = currentChip,
                                filterChipSelected = false,
                                ignoreDefaultCity = filterSelection.ignoreDefaultCity,
                                revision = filterSelection.revision + 1,
                            )
                        );
                    } else {
                        val current = vm._filterState.value;
                        if (current.filterChip != null) {
                            // Rebuilt through PartFilterChipSelection.forChip only for an unselected chip or one tied to a
                            // saved search. The revision still advances.
                            if (!current.filterChipSelected || current.savedSearchId != null) {
                                vm.saveState(
                                    PartFilterChipSelection.forChip(
                                        current.filterChip,
                                        current.revision + 1,
                                        current.ignoreDefaultCity,
                                        current.filterParams
                                    )
                                );
                            }
                        }
                    }
                }
            }

            3 -> {
                p1 as FilterChip;
                val vm = owner.detailViewModel;
                val filterSelection = vm._filterState.value;
                if (filterSelection.filterChip != null) {
                    // Whenever a chip was present, the store's search draft is cleared before any
                    // branch below runs.
                    val store = vm.store;
                    store.clearSearchDraft();
                    if (filterSelection.savedSearchId != null) {
                        // With a saved search, the params and saved id stay and only the chip is
                        // dropped.
                        vm.saveState(
                            filterSelection.copy(
                                filterChip = null,
                                filterChipSelected = false,
                                revision = filterSelection.revision + 1
                            )
                        );
                    } else {
                        val cleaned =
                            CityHelper.filterCityParams(filterSelection.filterParams);
                        // Leftover params become a fresh selection in which ignoreDefaultCity
                        // falls back to its default. An empty result instead writes _filterState
                        // directly and then clears the store's filters.
                        if (cleaned.isNotEmpty()) {
                            vm.saveState(
                                CarProductPartSelection(
                                    filterParams = cleaned,
                                    revision = filterSelection.revision + 1,
                                )
                            );
                        } else {
                            vm._filterState.value =
                                CarProductPartSelection(
                                    ignoreDefaultCity = filterSelection.ignoreDefaultCity,
                                    revision = filterSelection.revision + 1,
                                );
                            store.clearFilters();
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 to 3 expects a SectionRequest.
                val sectionRequest = p1 as SectionRequest;
                // A search typed or picked in the search bar loads as the list's filter.
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    owner.applyTargetCoroutine(sectionRequest)
                }
            }
        }
    }
}
