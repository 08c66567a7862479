/*
 * Holds a car search's filter selection and the paged car list state for one screen, and mirrors
 * the selection into stored preferences. Incoming searches come through loadSearchFilters or
 * processPendingRequest. Each builds a draft from URL-style parameters, turns it into criteria and
 * hands it to applyFilter. applyFilter picks the empty, city-only or chip case and ends in
 * saveFilterState or a cleared store. A separate search-state flow carries the query mask, origin
 * and chip label, and pendingRequest parks the last labelled request so it can be replayed. The
 * list half keeps paging flags in uiState, and fetchProducts launches one cancellable load job at
 * a time.
 */
package com.tm.rentedex.carProduct

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.tm.rentedex.carProduct.body.BodyTypeRepository
import com.tm.rentedex.carProduct.brand.CarBrandRepository
import com.tm.rentedex.carProduct.search.CarProductDetailedCriteria
import com.tm.rentedex.carProduct.search.CarProductSearchDraft
import com.tm.rentedex.carProduct.search.CarSearchService
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import com.tm.rentedex.search.SectionSearchState
import com.tm.rentedex.settings.SettingsStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import app.ui.ListLoadError
import com.tm.rentedex.carProduct.search.CarProductSearchType
import com.tm.rentedex.search.ResultPages
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CarFilterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Selection writes and draft saves go through this store instance, while the saved sort order
     * is read through preferenceStore further down.
     */
    val prefsStore = CarProductFilterStore(application)
    val settingsRepository = SettingsStore(application)

    /**
     * Every write to this flow in this class sets revision to the previous revision plus one, so
     * collectors can tell a new selection from one with equal fields.
     */
    private val _filterState = MutableStateFlow(CarProductSelection())
    val filterStateFlow: StateFlow<CarProductSelection> = _filterState.asStateFlow()

    private val _searchState = MutableStateFlow(SectionSearchState())
    val searchStateFlow: StateFlow<SectionSearchState> = _searchState.asStateFlow()

    /**
     * Set at the end of loadSearchFilters when a title is shown, and nulled by
     * clearPendingRequest. It keeps the merged filter params and the built draft, so
     * processPendingRequest can replay the search without rebuilding the draft.
     */
    @JvmField var pendingRequest: ParkedCarSearch? = null

    /** The selection as the tab host restores and the list reads it. */
    val filterState: MutableStateFlow<CarProductSelection> get() = _filterState

    val searchState: MutableStateFlow<SectionSearchState> get() = _searchState

    /** Set once the stored selection has been restored into this view model. */
    var selectionRestored = false

    var dataCached = false

    /**
     * Returns a new mutable map, so callers can filter it further without touching the input; e.g.
     * {brand0=5, sort=price, order=asc} becomes {brand0=5}.
     */
    fun withoutSortKeys(map: Map<String, String>): MutableMap<String, String> =
        map.filterKeys { key -> key != "sort" && key != "order" }.toMutableMap()

    /**
     * Replays a parked search: empty params reset the selection; otherwise the parked draft is
     * used, or one is rebuilt from the params.
     */
    suspend fun processPendingRequest(pending: ParkedCarSearch) {
        if (pending.filterParams.isEmpty()) {
            resetFilters()
        } else {
            // Makes sure brand and body-type data are on disk before the draft and its summary are
            // built.
            ensureDataCached()
            val draft = pending.draft
                ?: CarSearchService.buildDraft(getApplication(), pending.filterParams)
            val summary = draft.toSearchSummary(getApplication())
            val baseParams = summary.filterParams
            // The summary's own params win, and the extras keep only the keys it does not produce,
            // minus sort, order and mask; e.g. {cityId=3, color=red, sort=price, mask=x} with
            // summary {cityId=3} merges to {cityId=3, color=red}.
            val extraParams = withoutSortKeys(pending.filterParams).filterKeys { key ->
                key !in baseParams && key != "mask"
            }
            // Passing useDefaultCityWhenUnset = true makes applyFilter skip clearPendingRequest,
            // so the parked request and its chip survive the replay.
            applyFilter(
                summary.copy(filterParams = baseParams + extraParams),
                draft,
                useDefaultCityWhenUnset = true
            )
        }
        // Runs in both branches, so the query mask, origin and label are restored even when the
        // filters were reset.
        val current = _searchState.value
        _searchState.value =
            current.withQuery(pending.mask, pending.origin, pending.label)
    }

    fun applyFilter(
        criteria: CarProductDetailedCriteria,
        draft: CarProductSearchDraft,
        useDefaultCityWhenUnset: Boolean = false,
        ignoreDefaultCity: Boolean? = null
    ) {
        // This flag only decides whether the parked request and chip are cleared; it is not read
        // anywhere else.
        if (!useDefaultCityWhenUnset) {
            clearPendingRequest()
        }
        val current = _filterState.value
        // Empty criteria write the flow directly rather than through saveFilterState, then wipe
        // the stored filters; no draft is saved in this case.
        if (criteria.isFilterEmpty()) {
            _filterState.value = CarProductSelection(
                ignoreDefaultCity = ignoreDefaultCity ?: false,
                revision = current.revision + 1
            )
            prefsStore.clearFilters()
            return
        }

        val params = criteria.filterParams
        CityHelper.validateCityParams(params)
        val cityOnly = CityHelper.hasOnlyCityParams(params)

        // A city-only filter is kept as plain params with no chip, and its draft is still stored.
        if (cityOnly) {
            saveFilterState(
                CarProductSelection(
                    filterParams = params,
                    ignoreDefaultCity = ignoreDefaultCity ?: false,
                    revision = current.revision + 1
                )
            )
            prefsStore.saveSearchDraft(draft)
            return
        }

        // The chip shows the criteria's summary label (the first non-blank label, by its
        // priority).
        val label = criteria.getSummaryLabel()
        val chip = CarProductFilterChip(
            detailedSummary = label,
            filterParams = params
        )
        val nextRevision = current.revision + 1
        // Without an explicit choice, the default city is ignored when neither the filter nor the draft names a city.
        val shouldIgnoreDefault = ignoreDefaultCity
            ?: listOf(params["cityId"], draft.city.cityId).all { cityId ->
                val trimmed = cityId?.trim()
                // A value that trims to "0" counts as unset, like null or blank. For example,
                // params cityId "0" with a null draft city gives true, while a draft cityId of
                // "12" gives false.
                trimmed.isNullOrEmpty() || trimmed == "0"
            }
        // The chip carries the params, so the selection holds them through the chip, with no
        // brands selected.
        saveFilterState(
            CarProductSelection.withSingleChip(
                chip, revision = nextRevision,
                ignoreDefaultCity = shouldIgnoreDefault,
                selectedBrands = emptyMap()
            )
        )

        // The draft is stored after the selection so that fetchSearchResults can reuse it while
        // its query map still equals the params.
        prefsStore.saveSearchDraft(draft)
    }

    /**
     * Ignores empty criteria or params. Otherwise it switches off an active chip, keeps the
     * previous chip object unselected, and carries over ignoreDefaultCity.
     */
    fun applySearchParams(
        criteria: CarProductDetailedCriteria,
        draft: CarProductSearchDraft,
        savedSearchId: String?
    ) {
        if (criteria.isFilterEmpty() || criteria.filterParams.isEmpty()) return
        val current = _searchState.value
        if (current.chipLabel != null && current.chipOn) {
            // The search revision moves only when a mask is being dropped; e.g. revision 4 with
            // mask "abc" becomes 5, while with no mask it stays 4.
            val nextRevision = if (current.mask != null) current.revision + 1 else current.revision
            _searchState.value = current.copy(mask = null, revision = nextRevision, chipOn = false)
        }
        val prev = _filterState.value
        saveFilterState(
            CarProductSelection(
                filterParams = criteria.filterParams,
                savedSearchId = savedSearchId,
                filterChip = prev.filterChip,
                filterChipSelected = false,
                ignoreDefaultCity = prev.ignoreDefaultCity,
                revision = prev.revision + 1
            )
        )
        prefsStore.saveSearchDraft(draft)
    }

    suspend fun loadSearchFilters(request: SectionRequest) {
        // For city-scoped requests, a stored city that differs from the normalized default city
        // discards the whole selection. For example, stored "5" against default "7" resets it,
        // while both being null keeps it.
        if (request.inSearchCity) {
            val current = _filterState.value
            val defaultCityId = CityHelper.normalizeCityId(
                settingsRepository.getCommonSearchCity().cityId
            )
            val cached = CityHelper.normalizeCityId(current.filterParams["cityId"])
                ?: current.savedSearchIdOrNull?.let { null }
            if (cached != defaultCityId) {
                clearPendingRequest()
                _filterState.value = CarProductSelection(revision = current.revision + 1)
                prefsStore.clearFilters()
            }
        }

        // Only the query changes here: the chip label and on flag are kept, and the method returns
        // before any params are processed or pendingRequest is touched.
        if (request.keepFilters) {
            val current = _searchState.value
            val label = current.chipLabel
            _searchState.value = current.withQuery(request.mask, request.origin, label)
                .copy(chipOn = current.chipOn)
            return
        }

        // Years are expanded first, so the city merge and the draft see yearStart and yearEnd
        // instead of "years".
        val paramsWithCombinedYears = expandCombinedYears(request.params)
        // The city comes from the settings' default search city for city-scoped requests, and
        // otherwise from the city already in the current selection.
        val cityAppliedParams = if (request.inSearchCity) {
            val city = settingsRepository.getCommonSearchCity()
            CityHelper.withCityParams(
                paramsWithCombinedYears,
                city.cityId,
                city.subCityIds
            )
        } else {
            val current = _filterState.value
            val cityId = CityHelper.normalizeCityId(current.filterParams["cityId"])
            val subCityIds = current.filterParams["subCityIds"]
            current.savedSearchIdOrNull?.let { }
            CityHelper.withCityParams(
                paramsWithCombinedYears,
                cityId,
                subCityIds
            )
        }

        val ignoreDefault = if (request.inSearchCity) false else _filterState.value.ignoreDefaultCity

        var parkedDraft: CarProductSearchDraft? = null
        // With no params left after the merge, both the parked request and the selection are
        // cleared.
        if (cityAppliedParams.isEmpty()) {
            clearPendingRequest()
            resetFilters()
        } else {
            ensureDataCached()
            val draft = CarSearchService.buildDraft(getApplication(), cityAppliedParams)
            // Kept so the parked request can replay this exact draft later.
            parkedDraft = draft
            val summary = draft.toSearchSummary(getApplication())
            val baseParams = summary.filterParams
            val extraParams = withoutSortKeys(cityAppliedParams).filterKeys { key ->
                key !in baseParams && key != "mask"
            }
            applyFilter(
                summary.copy(filterParams = baseParams + extraParams),
                draft,
                useDefaultCityWhenUnset = true,
                ignoreDefaultCity = ignoreDefault
            )
        }

        // Only requests for the CARS section get a display title; for any other section no chip
        // label is shown and nothing is parked.
        val requestLabel = if (request.section == SearchSection.CARS && !request.keepFilters) {
            request.displayTitle()
        } else null
        val shownLabel = requestLabel
        val current = _searchState.value
        val next = current.withQuery(request.mask, request.origin, shownLabel)
        if (next.chipLabel == null) {
            pendingRequest = null
        }
        _searchState.value = next

        // Built after applyFilter, so the parked params are the merged ones now in the selection.
        // The mask is trimmed, and a blank mask becomes null.
        pendingRequest = if (shownLabel != null) {
            ParkedCarSearch(
                label = shownLabel,
                mask = request.mask?.trim()?.ifEmpty { null },
                origin = request.origin,
                filterParams = _filterState.value.filterParams,
                draft = parkedDraft
            )
        } else null
    }

    // Replaces a comma-separated "years" parameter with yearStart/yearEnd bounds.
    private fun expandCombinedYears(params: Map<String, String>): Map<String, String> {
        // Unparseable entries are dropped; e.g. "2015, 2020,x" gives [2015, 2020], so
        // yearStart=2015 and yearEnd=2020 unless those keys already exist. If no entry parses, the
        // map is returned unchanged with "years" still in it.
        val years = params["years"]
            ?.split(",")
            ?.mapNotNull { it.trim().toIntOrNull() }
            ?: emptyList()
        if (years.isEmpty()) return params
        // LinkedHashMap keeps the caller's key order while "years" is swapped for its bounds.
        val expanded = LinkedHashMap(params)
        expanded.remove("years")
        if (!expanded.containsKey("yearStart")) {
            expanded["yearStart"] = years.min().toString()
        }
        if (!expanded.containsKey("yearEnd")) {
            expanded["yearEnd"] = years.max().toString()
        }
        return expanded
    }

    /** A filter collection picked on the filters tab becomes the whole selection. */
    fun selectItem(item: CarProductFilterItem) {
        clearPendingRequest()
        val current = _filterState.value
        // Params, brand and chip from the previous selection are dropped; only ignoreDefaultCity
        // carries over.
        saveFilterState(
            CarProductSelection(
                filterId = item.id,
                filterName = item.name,
                ignoreDefaultCity = current.ignoreDefaultCity,
                revision = current.revision + 1
            )
        )
    }

    /** A brand picked on the brands tab, with its group's body types, becomes the whole selection. */
    fun selectCarBrand(brandId: String, brandName: String, bodyTypes: String?) {
        clearPendingRequest()
        val current = _filterState.value
        // Like selectItem, this discards params, chip and filter collection, and keeps only
        // ignoreDefaultCity.
        saveFilterState(
            CarProductSelection(
                brandId = brandId,
                brandName = brandName,
                bodyTypes = bodyTypes,
                ignoreDefaultCity = current.ignoreDefaultCity,
                revision = current.revision + 1
            )
        )
    }

    fun resetFilters() {
        val current = _filterState.value
        // A pristine selection (revision 0, no car selection, no chip) is left alone, so the first
        // reset neither bumps the revision nor clears the store.
        if (current.revision == 0L && !current.hasCarSelection && current.filterChip == null) return
        _filterState.value = CarProductSelection(
            ignoreDefaultCity = current.ignoreDefaultCity,
            revision = current.revision + 1
        )
        prefsStore.clearFilters()
    }

    fun clearPendingRequest() {
        pendingRequest = null
        val current = _searchState.value
        // The search state is written only when there is a chip label or an on flag to clear.
        if (current.chipLabel == null && !current.chipOn) return
        _searchState.value = current.copy(chipLabel = null, chipOn = false)
    }

    /**
     * The flow is updated first; the preferences are then written asynchronously by apply(). Chip
     * keys are written even without a chip, with null values and an empty params map.
     */
    fun saveFilterState(selection: CarProductSelection) {
        _filterState.value = selection
        prefsStore.preferences.edit().apply {
            putBoolean("hasData", true)
            putNonBlankString("filterId", selection.filterId)
            putNonBlankString("filterName", selection.filterName)
            putNonBlankString("brandId", selection.brandId)
            putNonBlankString("brandName", selection.brandName)
            putNonBlankString("bodyTypes", selection.bodyTypes)
            putNonBlankString("detailedSummary", selection.detailedSummary)
            putMapAsString("filterParams", selection.filterParams)
            putNonBlankString("savedSearchId", selection.savedSearchId)
            val chip = selection.filterChip
            putNonBlankString("chipFilterId", chip?.filterId)
            putNonBlankString("chipFilterName", chip?.filterName)
            putNonBlankString("chipBrandId", chip?.brandId)
            putNonBlankString("chipBrandName", chip?.brandName)
            putNonBlankString("chipBodyTypes", chip?.bodyTypes)
            putNonBlankString("chipDetailedSummary", chip?.detailedSummary)
            putMapAsString("chipFilterParams", chip?.filterParams ?: emptyMap())
            putBoolean("filterChipSelected", selection.filterChipSelected)
            apply()
        }
    }

    /**
     * With no params, it falls back to the selected brand. For example, brandId "42" with
     * bodyTypes " sedan " builds a draft from {brand0=42, brandCount=1, bodyTypes=sedan}. If there
     * is no brand either, it returns null.
     */
    suspend fun fetchSearchResults(): CarProductSearchDraft? {
        val filterState = _filterState.value
        val params = filterState.filterParams

        if (params.isEmpty()) {
            // The brand ID goes through the city-ID normalizer, and a null result means there is
            // no brand to search.
            val brandId = CityHelper.normalizeCityId(filterState.brandId)
            val brandParams = if (brandId != null) {
                mutableMapOf<String, String>("brand0" to brandId, "brandCount" to "1").apply {
                    filterState.bodyTypes?.trim()?.ifEmpty { null }?.let { put("bodyTypes", it) }
                    filterState.savedSearchIdOrNull?.let { }
                }
            } else {
                null
            }
            if (brandParams != null) {
                return CarSearchService.buildDraft(getApplication(), brandParams)
            }
            filterState.savedSearchIdOrNull?.let { }
            return null
        }

        val storedDraft = prefsStore.loadState().searchDraft
        // The stored draft is reused only when its query map equals the current params exactly;
        // any difference rebuilds it.
        if (storedDraft != null && storedDraft.toQueryMap() == params) {
            return storedDraft
        }
        return CarSearchService.buildDraft(getApplication(), params)
    }

    /**
     * Each cache is fetched only when its file is missing or empty. Cancellation is rethrown so
     * the calling coroutine still stops; any other failure is swallowed, and callers go on with
     * whatever is cached.
     */
    suspend fun ensureDataCached() {
        try {
            val brandRepo = CarBrandRepository(getApplication())
            if (!brandRepo.cacheFile().exists() || brandRepo.cacheFile().length() == 0L) {
                brandRepo.fetchBrands()
            }
            val bodyRepo = BodyTypeRepository(getApplication())
            if (!bodyRepo.cacheFile().exists() || bodyRepo.cacheFile().length() == 0L) {
                // Body types are loaded on the IO dispatcher, while the brand fetch is called
                // directly from the current context.
                withContext(Dispatchers.IO) {
                    bodyRepo.getBodyTypes()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }

    // The paged car list (from the paging view model of the same name).
    val repository = CarProductRepository(application)
    val settings = SettingsStore(application)
    val preferenceStore = CarProductFilterStore(application)
    var category: String? = null
    var region: String? = null
    var searchId: String? = null

    // The saved sort order is stored by enum name; unknown or missing names fall back to None
    var sortType = preferenceStore.preferences.getString("sortType", null)
        .let { saved -> CarProductSearchType.entries.firstOrNull { it.name == saved } } ?: CarProductSearchType.None
    var sessionId: String? = null
    var pageToken: String? = null
    var initialLoadDone: Boolean = false
    var pageCache: Map<String, Any> = emptyMap()
    var loadJob: Job? = null
    /**
     * hasMore starts true, so the first page is not blocked before anything has loaded.
     */
    val uiState = MutableStateFlow(
        CarProductListUiState(
            items = emptyList(),
            isRefreshing = false,
            isLoadingMore = false,
            hasMore = true,
            loadError = null,
            pageError = null,
            pages = ResultPages(),
            mask = null,
            sortType = sortType,
        )
    )
    val readOnlyUiState: StateFlow<CarProductListUiState> = uiState.asStateFlow()
    /**
     * Up to five undelivered error events are buffered, so emitters do not suspend while
     * collectors are slow.
     */
    val pendingEvents: MutableSharedFlow<ListLoadError> = MutableSharedFlow(extraBufferCapacity = 5)
    val events: SharedFlow<ListLoadError> = pendingEvents.asSharedFlow()
    var selectedFilters = emptyMap<String, Any>()
    var filter = CarProductSelection()

    /**
     * Starts the first load only until initialLoadDone is set, and never while a refresh or page
     * load is running.
     */
    fun ensureLoaded() {
        if (!initialLoadDone && !uiState.value.isRefreshing && !uiState.value.isLoadingMore) {
            fetchProducts(reset = true, clearItems = true)
        }
    }

    fun loadMore() {
        val current = uiState.value
        if (!current.hasMore || current.isRefreshing || current.isLoadingMore) {
            return
        }
        fetchProducts(reset = false, clearItems = false)
    }

    /**
     * A reset cancels any running job and always proceeds; a page load repeats loadMore's guard,
     * so it cannot overlap another load.
     */
    fun fetchProducts(reset: Boolean, clearItems: Boolean) {
        val previous = uiState.value
        if (reset) {
            loadJob?.cancel()
        } else if (!previous.hasMore || previous.isRefreshing || previous.isLoadingMore) {
            return
        }
        uiState.update { value ->
            if (reset) {
                // A reset marks the list refreshing, clears both errors and keeps or empties the
                // items per clearItems. A page load marks loading-more, keeps loadError and clears
                // only pageError.
                CarProductListUiState(if (clearItems) emptyList() else value.items, true, false, value.hasMore, null, null, value.pages, value.mask, value.sortType)
            } else {
                CarProductListUiState(value.items, value.isRefreshing, true, value.hasMore, value.loadError, null, value.pages, value.mask, value.sortType)
            }
        }
        // Read from the state captured before the update. A reset starts at 0, and otherwise the
        // next page starts after the shown items; e.g. 40 loaded items give offset 40.
        val offset = if (reset) 0 else previous.items.size
        // The job is stored so the next reset can cancel it before starting over.
        loadJob = viewModelScope.launch { RefreshLambda(this@CarFilterViewModel, offset, reset)(this) }
    }
}
