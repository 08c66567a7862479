/*
 * Routes one click action for the other-products screen, picked by the kind fixed at construction,
 * and the payload must have the type that kind casts to or the cast throws. A product id opens
 * details, either in a new activity or in the host's own pane. A section request or a saved search
 * launches a search in the view's lifecycle scope. A chip payload changes the shared selection
 * state instead. Each state change raises revision by one, so the new selection never equals the
 * old one.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.otherProduct.detail.OtherProductDetails
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.search.FilterChip
import com.tm.rentedex.search.SearchEventLogger
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import kotlinx.coroutines.launch

class OtherProductActionHandler(
    val host: OtherProductFragment3,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Each branch reads fresh state from the host's view models, so the handler keeps no state of
     * its own between clicks.
     */
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                val code = payload as String
                val state = host.productViewModel.pager.state.value
                var index = -1

                // The click is logged only when state.mask is set; a linear scan takes the first
                // item whose id matches, and an id not in the list logs nothing.
                if (state.mask != null) {
                    for (i in state.items.indices) {
                        if (state.items[i].id == code) {
                            index = i
                            break
                        }
                    }

                    if (index >= 0) {
                        // The logged position is 1-based: a match at index 2 is reported as 3,
                        // while the page is looked up with the 0-based index.
                        SearchEventLogger.logSearchClick(host.requireContext(), state.pages.pageAt(index), SearchSection.OTHERS.key, code, index + 1)
                    }
                }
                // A layout without fragmentContainer has no detail pane, so details open as a
                // separate activity; binding!! throws if the view is already destroyed.
                if (host.binding!!.fragmentContainer == null) {
                    host.startActivity(
                        OtherProductDetails.generateOtherIntent(host.requireContext(), code, true, 0)
                    )
                } else {
                    host.showDetails(code)
                }
            }

            1 -> {
                val directive = payload as SectionRequest
                // Runs in the view's lifecycle scope, so the search is cancelled if the view is
                // destroyed.
                host.viewLifecycleOwner.lifecycleScope.launch {
                    host.searchFromSection(directive)
                }
            }

            2 -> {
                val item = payload as CarSavedSearch
                val normalizedParams = com.tm.rentedex.carProduct.search.SavedSearchParams.parse(item.params)
                val filter = host.searchViewModel.uiState.value
                val chipQuery = OtherProductHelper.toQueryMap(filter)
                val queryId = item.searchId
                // Empty parsed params never count as a duplicate; otherwise it is one when they
                // match the current chip query, or when this same search id last ran with these
                // same filters.
                val duplicateQuery = normalizedParams.isNotEmpty() &&
                    (normalizedParams == chipQuery || (host.lastQuery == queryId && host.lastFilters == chipQuery))
                // The saved search is already active, or rerunning it would give the same query,
                // so only the selection is refreshed instead of searching again.
                if (filter.savedSearchId == queryId || duplicateQuery) {
                    val chipSt = host.searchViewModel.state.value
                    val currentBusiness = chipSt.filterChip
                    // Re-selecting the same search only bumps revision and clears filterChipSelected.
                    // Fields not passed fall back to OtherProductSelection defaults. The increment
                    // keeps the new value from being equal to the old, which StateFlow would
                    // otherwise drop.
                    host.searchViewModel.updateState(
                        OtherProductSelection(
                            filterChip = currentBusiness,
                            filterChipSelected = false,
                            ignoreDefaultCity = chipSt.ignoreDefaultCity,
                            revision = chipSt.revision + 1,
                        ),
                    )
                } else {
                    host.viewLifecycleOwner.lifecycleScope.launch {
                        host.applySearchTarget(normalizedParams, item)
                    }
                }
            }

            3 -> {
                payload as FilterChip
                val vm = host.searchViewModel
                val stateFlow = vm.state
                val latest = stateFlow.value
                val biz = latest.filterChip
                // With no chip in the state the click does nothing.
                if (biz != null) {
                    // A selected chip with no saved search is turned off; the city id is stored
                    // normalized, and sub-cities and city name are kept only when normalization
                    // gives a non-null id.
                    if (latest.filterChipSelected && latest.savedSearchId == null) {
                        val cityIdResult = CityHelper.normalizeCityId(latest.cityId)
                        vm.updateState(
                            OtherProductSelection(
                                cityId = cityIdResult,
                                subCityIds = latest.subCityIds.takeIf { CityHelper.normalizeCityId(latest.cityId) != null },
                                cityName = latest.cityName.takeIf { CityHelper.normalizeCityId(latest.cityId) != null },
                                filterChip = biz,
                                filterChipSelected = false,
                                ignoreDefaultCity = latest.ignoreDefaultCity,
                                revision = latest.revision + 1,
                            ),
                        )
                    } else {
                        val currentState = stateFlow.value
                        val currentBizState = currentState.filterChip
                        // Handles the remaining case: filterChipSelected is off, or a saved search is
                        // active.
                        if (currentBizState != null && (!currentState.filterChipSelected || currentState.savedSearchId != null)) {
                            // The merged state keeps the current chip and ignoreDefaultCity and
                            // carries revision + 1.
                            vm.updateState(
                                OtherProductHelper.mergeSearchParams(
                                    currentBizState,
                                    currentState.revision + 1,
                                    currentState.ignoreDefaultCity,
                                    currentState,
                                ),
                            )
                        }
                    }
                }
            }

            else -> {
                payload as FilterChip
                val vm = host.searchViewModel
                val stateFlow = vm.state
                val latest = stateFlow.value
                if (latest.filterChip != null) {
                    val locFlows = vm.locationFlows
                    // Location updates are paused before the chip is cleared and resumed only in
                    // the branch that resets to defaults.
                    locFlows.pause()
                    when {
                        // With a saved search active only the chip is dropped; the saved search
                        // and all other fields stay.
                        latest.savedSearchId != null -> {
                            vm.updateState(
                                latest.copy(
                                    filterChip = null,
                                    filterChipSelected = false,
                                    revision = latest.revision + 1,
                                ),
                            )
                        }
                        // With a usable city, everything but the city fields and revision falls
                        // back to OtherProductSelection defaults.
                        CityHelper.normalizeCityId(latest.cityId) != null -> {
                            vm.updateState(
                                OtherProductSelection(
                                    cityId = latest.cityId,
                                    subCityIds = latest.subCityIds,
                                    cityName = latest.cityName,
                                    revision = latest.revision + 1,
                                ),
                            )
                        }
                        else -> {
                            // Assigns the flow directly rather than through updateState, so
                            // vm.state must be a mutable flow here.
                            stateFlow.value = OtherProductSelection(
                                ignoreDefaultCity = latest.ignoreDefaultCity,
                                revision = latest.revision + 1,
                            )
                            locFlows.resume()
                        }
                    }
                }
            }
        }
    }
}
