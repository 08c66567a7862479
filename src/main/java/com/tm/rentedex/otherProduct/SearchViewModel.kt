/*
 * Keeps the product filter in a StateFlow and mirrors saved selections into
 * OtherProductFilterPrefs, while a second flow records the query and origin of the last search.
 * performSearch turns a SectionRequest into city-scoped params and drops a filter left over from
 * another city. It then builds a draft and hands it to applySearch, which settles on a cleared,
 * city-only or chip-backed selection. Each selection built here takes the current revision plus
 * one. saveFilterState writes the flow and then the prefs, while the clearing paths set the flow
 * and call clearFilters instead.
 */
package com.tm.rentedex.otherProduct

import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.otherProduct.search.OtherProductSearchDraft
import com.tm.rentedex.otherProduct.search.SearchDraftBuilder
import com.tm.rentedex.search.SearchOrigin
import com.tm.rentedex.search.SectionRequest
import com.tm.rentedex.search.SectionSearchState
import com.tm.rentedex.settings.SettingsStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stored copy of the filter: saveFilterState writes it, clearFilters empties it, and
     * fetchSearchResult reads the saved draft back from it.
     */
    val prefs = OtherProductFilterPrefs(application)
    private val settings = SettingsStore(application)

    /**
     * The one live selection; every path here replaces value whole, so collectors of filterFlow
     * and uiState see each change as a new state.
     */
    val filterState = MutableStateFlow(OtherProductSelection())
    val filterFlow: StateFlow<OtherProductSelection> = filterState.asStateFlow()

    /** The filter as the list's handlers read it. */
    val state: MutableStateFlow<OtherProductSelection> get() = filterState
    /**
     * Read-only view of the same flow as state; writing state.value changes the filter without
     * persisting it, while updateState also stores it.
     */
    val uiState: StateFlow<OtherProductSelection> get() = filterFlow

    /** Held by the business-chip reset of the list while it rewrites the filter. */
    val locationFlows = ResetGate()

    /** Sets the filter and stores it, as the list's chips change it. */
    fun updateState(state: OtherProductSelection) = saveFilterState(state)

    var loading = false

    /** Set once the stored filter was read back into this view model. */
    var initialized = false

    /**
     * Only updateResultsState writes this, and performSearch calls it on each of its three return
     * paths.
     */
    private val resultsState = MutableStateFlow(SectionSearchState())
    val resultsFlow = resultsState.asStateFlow()



    /**
     * Suspends because refreshCityData may fetch categories, so it must be called from a
     * coroutine.
     */
    suspend fun performSearch(request: SectionRequest) {

        // A stored filter for another city is dropped before anything else, so even a keepFilters
        // request loses it.
        if(request.inSearchCity){
            val country = filterState.value

            val cityName=settings.getCommonSearchCity().cityId

            val currentCity = CityHelper.normalizeCityId(country.cityId)
            val selectedCity = CityHelper.normalizeCityId(cityName)

            // The blank selection sets only the bumped revision; every other field, including
            // ignoreDefaultCity, takes its default.
            if (currentCity != selectedCity) {
                val newState = OtherProductSelection(
                    revision = filterState.value.revision + 1L
                )
                filterState.value = newState
                prefs.clearFilters()
            }
        }

        // Only the results query changes here; the filter is not rebuilt from params.
        if (request.keepFilters) {
            updateResultsState(request.mask, request.origin)
            return
        }

        val currentFilter = filterState.value
        val requestParams = request.params

        // In search-city mode the city comes from the common setting, otherwise from the filter
        // read at 135, which may already be the blank one set above.
        val params = when {
            request.inSearchCity -> {
                val commonCity = settings.getCommonSearchCity()
                CityHelper.withCityParams(
                    requestParams,
                    commonCity.cityId,
                    commonCity.subCityIds,
                    null
                )
            }

            else -> {
                val cityId = currentFilter.cityId
                CityHelper.withCityParams(
                    requestParams,
                    cityId,
                    currentFilter.subCityIds,
                    null
                )
            }
        }
        // Always false in search-city mode, so the flag is carried over only from a filter-driven
        // search.
        val ignoreDefaultCity = !request.inSearchCity && currentFilter.ignoreDefaultCity

        // With no params at all, the filter is cleared, not rebuilt, and the draft builder is
        // never reached.
        if (params.isEmpty()) {
            resetFilters()
            updateResultsState(request.mask, request.origin)
            return
        }

        // Runs before the draft is built; any failure other than cancellation is swallowed, so the
        // search goes on with whatever categories are cached.
        refreshCityData()

        val draft = SearchDraftBuilder.buildDraft(getApplication(), params)
        val supportedParams = draft.toQueryMap()
        // Keeps the params the draft did not take up, minus "mask", so they reach applySearch as
        // extras; e.g. params {cityId, color, mask} with a draft map holding cityId leaves
        // {color}.
        val allParams = params.filterKeys { key ->
            key !in supportedParams && key != "mask"
        }

        applySearch(draft.toOtherProductSearch(), draft, allParams, request.displayTitle(), ignoreDefaultCity)


        updateResultsState(request.mask, request.origin)
    }

    /**
     * Only the results flow changes; the filter is untouched, and the third argument is always
     * null.
     */
    fun updateResultsState(mask: String?, origin: SearchOrigin?) {
        resultsState.value = resultsState.value.withQuery(mask, origin, null)
    }

    /**
     * With a detailed filter, the stored draft is reused only when its query map equals the
     * selection's own; otherwise a fresh draft is built from that map.
     */
    suspend fun fetchSearchResult(): OtherProductSearchDraft? {
        val selection = filterState.value
        return if (selection.hasDetailedFilter) {
            val key = OtherProductHelper.toQueryMap(selection)
            val draft = prefs.loadFilterState().searchDraft
            if (draft != null && draft.toQueryMap() == key) {
                draft
            } else {
                SearchDraftBuilder.buildDraft(getApplication(), key)
            }
        } else {
            // When the category id normalizes to null, resetCity's null is returned and no draft
            // is built.
            if (CityHelper.normalizeCityId(selection.categoryId) == null) {
                resetCity(selection)
                null
            } else {
                // The LinkedHashMap copy keeps the query map's key order.
                val key = LinkedHashMap(OtherProductHelper.toQueryMap(selection))
                SearchDraftBuilder
                    .buildDraft(getApplication(), key)
            }
        }
    }

    fun resetCity(
        selection: OtherProductSelection,
    ): OtherProductSearchDraft? {
        // Always null.
        return null
    }

    /**
     * A pristine state (revision 0, no filter, no chip) returns early, so repeated resets neither
     * bump the revision nor emit; otherwise e.g. revision 3 with a chip becomes a blank revision 4
     * that keeps only ignoreDefaultCity.
     */
    fun resetFilters() {
        val currentState = filterState.value;
        if (currentState.revision == 0L &&
            !currentState.hasFilter &&
            currentState.filterChip == null
        )
            return
        val newState = OtherProductSelection(
            revision = currentState.revision + 1L,
            ignoreDefaultCity = currentState.ignoreDefaultCity
        )
        filterState.value = newState
        prefs.clearFilters()
    }


    /**
     * The flow is set before any prefs write, so collectors see the new selection even though the
     * stored copy follows.
     */
    private fun saveFilterState(state: OtherProductSelection) {
        filterState.value = state
        with(prefs) { prefs.edit {
            // Keys come from property names, e.g. OtherProductSelection::cityId gives "cityId";
            // renaming a property changes its key, and values stored under the old name would no
            // longer be found there.
            putBoolean("hasData", true)
            putNonBlankString(OtherProductSelection::filterId.name, state.filterId)
            putNonBlankString(OtherProductSelection::filterName.name, state.filterName)

            putNonBlankString(OtherProductSelection::categoryId.name, state.categoryId)
            putNonBlankString(OtherProductSelection::subCategoryId.name, state.subCategoryId)
            putNonBlankString(OtherProductSelection::categoryName.name, state.categoryName)
            putNonBlankString(OtherProductSelection::detailedSummary.name, state.detailedSummary)

            putNonBlankString(OtherProductSelection::cityId.name, state.cityId)
            putNonBlankString(OtherProductSelection::subCityIds.name, state.subCityIds)
            putNonBlankString(OtherProductSelection::cityName.name, state.cityName)

            putNonBlankString(OtherProductSelection::priceStart.name, state.priceStart)
            putNonBlankString(OtherProductSelection::priceEnd.name, state.priceEnd)

            putNonBlankString(OtherProductSelection::sort.name, state.sort)
            putNonBlankString(OtherProductSelection::order.name, state.order)
            putNonBlankString(
                OtherProductSelection::publishedDateRange.name,
                state.publishedDateRange
            )
            putNonBlankString(OtherProductSelection::businessAd.name, state.businessAd)
            putBoolean(OtherProductSelection::includePhoto.name, state.includePhoto)
            putBoolean(
                OtherProductSelection::includeNewProducts.name,
                state.includeNewProducts
            )

            putStringMap(OtherProductSelection::optionParams.name, state.optionParams)
            putStringMap(OtherProductSelection::extraParams.name, state.extraParams)
            putNonBlankString(
                OtherProductSelection::savedSearchId.name,
                state.savedSearchId
            )
            // The chip is stored flat under "chip"-prefixed keys behind the hasFilterChip flag;
            // with no chip, the flag is written false and clearChipKeys runs.
            val chip = state.filterChip
            if (chip == null) {
                putBoolean("hasFilterChip", false)
                clearChipKeys()
            } else {
                putBoolean("hasFilterChip", true)
                putNonBlankString("chipFilterId", chip.filterId)
                putNonBlankString("chipFilterName", chip.filterName)
                putNonBlankString("chipCategoryId", chip.categoryId)
                putNonBlankString(
                    "chipSubCategoryId",
                    chip.subCategoryId
                )
                putNonBlankString(
                    "chipCategoryName",
                    chip.categoryName
                )
                putNonBlankString(
                    "chipDetailedSummary",
                    chip.detailedSummary
                )
                putNonBlankString("chipCityId", chip.cityId)
                putNonBlankString("chipSubCityIds", chip.subCityIds)
                putNonBlankString("chipCityName", chip.cityName)
                putNonBlankString("chipPriceStart", chip.priceStart)
                putNonBlankString("chipPriceEnd", chip.priceEnd)
                putNonBlankString("chipSort", chip.sort)
                putNonBlankString("chipOrder", chip.order)
                putNonBlankString(
                    "chipPublishedDateRange",
                    chip.publishedDateRange
                )
                putNonBlankString("chipBusinessAd", chip.businessAd)
                putBoolean("chipIncludePhoto", chip.includePhoto)
                putBoolean(
                    "chipIncludeNewProducts",
                    chip.includeNewProducts
                )
                putStringMap(
                    "chipOptionParams",
                    chip.optionParams
                )
                putStringMap(
                    "chipExtraParams",
                    chip.extraParams
                )
            }
            putBoolean(
                OtherProductSelection::filterChipSelected.name,
                state.filterChipSelected
            )
        } }
    }

    /**
     * Ends in one of three states, each at the current revision plus one. Empty criteria with no
     * extras clears the filter and saves no draft. Criteria holding only a city that normalizes to
     * non-null saves a city-only selection with the draft. Anything else becomes a chip merged by
     * mergeSearchParams. A null ignoreDefaultCity means false in the first two cases and the
     * computed default in the third.
     */
    fun applySearch(
        selection: OtherProductDetailedCriteria,
        search: OtherProductSearchDraft,
        extraParams: Map<String, String> = emptyMap(),
        summaryLabel: String? = null,
        ignoreDefaultCity: Boolean? = null,
    ) {
        val currentFilter = filterState.value
        val hasExtras = extraParams.isNotEmpty()
        // The city-free copy tells a city-only search apart from one with real criteria, and its
        // label is preferred for the chip summary.
        val cleaned = OtherProductDetailedCriteria.copyWithoutCity(selection)
        if (selection.isEmpty() && !hasExtras) {
            filterState.value = OtherProductSelection(
                ignoreDefaultCity = ignoreDefaultCity ?: false,
                revision = currentFilter.revision + 1L,
            )
            prefs.clearFilters()
            return
        }
        val implicitCityId = CityHelper.normalizeCityId(selection.cityId)
        if (implicitCityId != null && cleaned.isEmpty() && !hasExtras) {
            saveFilterState(
                OtherProductSelection(
                    cityId = selection.cityId,
                    subCityIds = selection.subCityIds,
                    cityName = selection.cityName,
                    ignoreDefaultCity = ignoreDefaultCity ?: false,
                    revision = currentFilter.revision + 1L,
                )
            )
            prefs.saveSearchDraft(search)
            return
        }
        val detailed = OtherProductHelper.createSearchParams(selection)
        val displayLabel = cleaned.summaryLabel ?: selection.summaryLabel
        // The chip's cityName is left null; the criteria's cityName is set on the merged selection
        // by the copy below.
        val newState = OtherProductFilterChip(
            filterId = detailed.filterId,
            filterName = summaryLabel,
            categoryId = detailed.categoryId,
            subCategoryId = detailed.subCategoryId,
            categoryName = detailed.categoryName,
            detailedSummary = displayLabel,
            cityId = detailed.cityId,
            subCityIds = detailed.subCityIds,
            cityName = null,
            priceStart = detailed.priceStart,
            priceEnd = detailed.priceEnd,
            sort = detailed.sort,
            order = detailed.order,
            publishedDateRange = detailed.publishedDateRange,
            businessAd = detailed.businessAd,
            includePhoto = detailed.includePhoto,
            includeNewProducts = detailed.includeNewProducts,
            optionParams = detailed.optionParams,
            extraParams = extraParams,
        )
        // True when neither the criteria's nor the draft's cityId holds a value: null, blank and
        // "0" all count as empty. E.g. "0" and null give true, while "0" and "12" give false.
        val default = listOf(selection.cityId, search.cityId)
            .none { value ->
                val normalized = value?.trim()
                !normalized.isNullOrEmpty() && normalized != "0"
            }
        saveFilterState(
            OtherProductHelper.mergeSearchParams(
                newState,
                currentFilter.revision + 1L,
                ignoreDefaultCity ?: default,
                null
            ).copy(
                cityName = selection.cityName
            )
        )
        // The draft is stored after the selection, so a later fetchSearchResult can compare its
        // query map with the new filter.
        prefs.saveSearchDraft(search)
    }

    /**
     * Empty criteria leave the filter unchanged. Otherwise the selection is rebuilt from the
     * criteria, keeping the current chip and ignoreDefaultCity and marking the chip unselected.
     * Fields not passed, such as filterName, cityName and extraParams, fall back to their
     * defaults.
     */
    fun updateChipFilter(
        detailedCriteria: OtherProductDetailedCriteria,
        search: OtherProductSearchDraft,
        savedSearchId: String? = null,
    ) {
        if (detailedCriteria.isEmpty()) return
        val currentFilter = filterState.value
        val detailed = OtherProductHelper.createSearchParams(detailedCriteria)
        saveFilterState(
            OtherProductSelection(
                categoryId = detailed.categoryId,
                subCategoryId = detailed.subCategoryId,
                cityId = detailed.cityId,
                subCityIds = detailed.subCityIds,
                priceStart = detailed.priceStart,
                priceEnd = detailed.priceEnd,
                sort = detailed.sort,
                order = detailed.order,
                publishedDateRange = detailed.publishedDateRange,
                businessAd = detailed.businessAd,
                includePhoto = detailed.includePhoto,
                includeNewProducts = detailed.includeNewProducts,
                optionParams = detailed.optionParams,
                savedSearchId = savedSearchId,
                filterChip = currentFilter.filterChip,
                filterChipSelected = false,
                ignoreDefaultCity = currentFilter.ignoreDefaultCity,
                revision = currentFilter.revision + 1L,
            )
        )
    }


    // Fetches categories only when none are cached
    private suspend fun refreshCityData() {
        // A cached result from loadCachedCategories(false) ends the call early;
        // fetchCategories(true) runs only when it returns null.
        try {
            val repository = CategoryRepository(getApplication())
            if (repository.loadCachedCategories(false) != null)
                return
            repository.fetchCategories(true)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return
        }
    }
}
