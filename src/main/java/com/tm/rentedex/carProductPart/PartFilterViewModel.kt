/*
 * Keeps the parts screen's filter selection and the query for its result list, and exposes both as
 * state flows. Each change to the selection here sets its revision one above the current one. Most
 * changes go through saveState, which also writes every field to the store's shared preferences;
 * ensureTabsStateSynced later brings that stored selection back. Chips from selectCategory,
 * selectFilter and applySearch replace one another, while updateParams keeps the current chip and
 * swaps only the params. loadSearch turns a section request into criteria through
 * PartSearchBuilder, passes them to applySearch and then updates the results query.
 */
package com.tm.rentedex.carProductPart

import android.app.Application
import androidx.core.content.edit
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import com.tm.rentedex.carProduct.brand.CarBrandRepository
import com.tm.rentedex.carProductPart.search.CarProductPartDetailedCriteria
import com.tm.rentedex.carProductPart.search.CarProductPartSearchDraft
import com.tm.rentedex.carProductPart.search.PartSearchBuilder
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.search.SearchOrigin
import com.tm.rentedex.search.SectionRequest
import com.tm.rentedex.search.SectionSearchState
import com.tm.rentedex.settings.SettingsStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PartFilterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Owns the shared preferences that saveState writes, plus the stored search draft and the
     * clear calls used below.
     */
    val store = CarProductPartFilterStorage(application)
    /**
     * Supplies the common search city, which loadSearch reads only for requests flagged
     * inSearchCity.
     */
    val citySettings = SettingsStore(application)
    /**
     * Starts as a default selection at revision 0. ensureTabsStateSynced and resetFilter treat
     * revision 0 with no filters and no chip as untouched.
     */
    val _filterState = MutableStateFlow(CarProductPartSelection())
    val filterStateFlow: StateFlow<CarProductPartSelection> = _filterState.asStateFlow()
    private var pendingSearch: Boolean = false

    /**
     * Only updateResults changes this, so selection changes alone never alter the results query.
     */
    private val _resultsState = MutableStateFlow(SectionSearchState())
    val resultsStateFlow: StateFlow<SectionSearchState> = _resultsState.asStateFlow()

    /**
     * Puts the stored selection in place when the parts screen opens, as long as this view model
     * holds no selection of its own yet. A stored selection with filters comes in as a new
     * revision, so the list loads with it.
     */
    fun ensureTabsStateSynced(storedState: CarProductPartFilterState) {
        val current = _filterState.value
        if (current.revision != 0L || current.hasFilters() || current.filterChip != null) return
        val stored = storedState.selection
        if (!stored.hasFilters() && stored.filterChip == null && stored.savedSearchId == null) return
        _filterState.value = stored.copy(revision = current.revision + 1L)
    }

    /**
     * Builds a category chip from trimmed ids. A blank or "0" categoryId returns with nothing
     * changed, but a blank or "0" typeId only leaves the type null. For example, " 12 " and "0"
     * give categoryId "12" and typeId null. The current filterParams and ignoreDefaultCity carry
     * over into the new selection.
     */
    fun selectCategory(
        categoryId: String,
        typeId: String?,
        categoryName: String
    ) {
        val normalizedCategoryId = categoryId.trim()
            .let { value -> if (value.isEmpty() || value == "0") null else value } ?: return
        val normalizedTypeId = typeId?.trim()
            ?.let { value -> if (value.isEmpty() || value == "0") null else value }
        val selectedChip = CarProductPartFilterChip(
            categoryId = normalizedCategoryId,
            typeId = normalizedTypeId,
            categoryName = categoryName
        )
        val currentSelection = _filterState.value
        saveState(
            selection = PartFilterChipSelection.forChip(
                selectedChip,
                currentSelection.revision + 1L,
                currentSelection.ignoreDefaultCity,
                currentSelection.filterParams
            )
        )
        // The stored draft is cleared after the chip is saved, so fetchResults cannot pick up a
        // draft from an earlier detailed search.
        store.clearSearchDraft()
    }

    /**
     * Applies one of the listed part filters: its chip replaces the category or filter chosen
     * before, with the other params kept, as selectCategory does. A blank or "0" id changes nothing.
     */
    fun selectFilter(filterId: String, filterName: String) {
        val normalizedFilterId = filterId.trim().takeIf { it.isNotEmpty() && it != "0" } ?: return
        val currentSelection = _filterState.value
        saveState(
            selection = PartFilterChipSelection.forChip(
                CarProductPartFilterChip(filterId = normalizedFilterId, filterName = filterName),
                currentSelection.revision + 1L,
                currentSelection.ignoreDefaultCity,
                currentSelection.filterParams
            )
        )
        store.clearSearchDraft()
    }

    fun applySearch(
        criteria: CarProductPartDetailedCriteria,
        searchDraft: CarProductPartSearchDraft,
        chipName: String?,
        apiCityChip: Boolean?
    ) {
        val currentSelection = _filterState.value
        // Empty criteria wipe the whole selection. The flow is set directly and the store cleared,
        // instead of going through saveState. A null apiCityChip counts as false here.
        if (criteria.isFilterParamsEmpty()) {
            _filterState.value = currentSelection.copy(
                filterId = null,
                filterName = null,
                categoryId = null,
                typeId = null,
                categoryName = null,
                detailedSummary = null,
                filterParams = emptyMap(),
                savedSearchId = null,
                filterChip = null,
                ignoreDefaultCity = apiCityChip == true,
                filterChipSelected = false,
                revision = currentSelection.revision + 1L
            )
            store.clearFilters()
            return
        }

        // The returned value is not used, so the check on the next line sees criteria.filterParams
        // as it stands after this call.
        CityHelper.normalizeCityParams(criteria.filterParams)
        // When only city params are left, they stay as plain filterParams with no chip, and the
        // draft is stored alongside.
        if (CityHelper.hasOnlyCityParams(criteria.filterParams)) {
            saveState(
                selection = currentSelection.copy(
                    filterId = null,
                    filterName = null,
                    categoryId = null,
                    typeId = null,
                    categoryName = null,
                    detailedSummary = null,
                    filterParams = criteria.filterParams,
                    savedSearchId = null,
                    filterChip = null,
                    ignoreDefaultCity = apiCityChip == true,
                    filterChipSelected = false,
                    revision = currentSelection.revision + 1L
                )
            )
            store.saveSearchDraft(searchDraft)
            return
        }

        // The chip is labelled with the given name, else with the criteria's first label.
        val detailedSummary = criteria.displayLabel
        // The params move onto the chip, and the selection itself gets an empty map below, so they
        // are saved under the chip keys.
        val selectedChip = CarProductPartFilterChip(
            detailedSummary = chipName ?: detailedSummary,
            filterParams = criteria.filterParams
        )
        val nextRevision = currentSelection.revision + 1L
        // Without an explicit choice, the default city is ignored only when no city is set anywhere
        val nextIgnoreDefaultCity = apiCityChip ?: !listOf(
            criteria.filterParams["cityId"],
            searchDraft.city.cityId
        ).any { value ->
            val trimmed = value?.trim()
            !trimmed.isNullOrEmpty() && trimmed != "0"
        }

        saveState(
            selection = PartFilterChipSelection.forChip(
                selectedChip,
                nextRevision,
                nextIgnoreDefaultCity,
                emptyMap()
            )
        )
        store.saveSearchDraft(searchDraft)
    }

    /**
     * Does nothing when the criteria hold no params. Otherwise it replaces the params and
     * savedSearchId, clears the category and filter fields, and keeps the current chip and
     * ignoreDefaultCity. The stored draft is left untouched.
     */
    fun updateParams(
        criteria: CarProductPartDetailedCriteria,
        searchDraft: CarProductPartSearchDraft,
        savedSearchId: String?
    ) {
        if (criteria.isFilterParamsEmpty() || criteria.filterParams.isEmpty()) return
        val currentSelection = _filterState.value
        val params = criteria.filterParams
        saveState(
            selection = CarProductPartSelection(
                filterId = null,
                filterName = null,
                categoryId = null,
                typeId = null,
                categoryName = null,
                detailedSummary = null,
                filterParams = params,
                savedSearchId = savedSearchId,
                filterChip = currentSelection.filterChip,
                ignoreDefaultCity = currentSelection.ignoreDefaultCity,
                filterChipSelected = false,
                revision = currentSelection.revision + 1L
            )
        )
    }

    suspend fun loadSearch(request: SectionRequest) {
        val params = request.params.toMutableMap()
        // If the common search city differs from the city in the current params, the selection is
        // reset and the stored filters cleared before the request is applied. ignoreDefaultCity
        // goes back to its default in that case.
        if (request.inSearchCity) {
            val selectedCity = CityHelper.normalizeCityId(citySettings.getCommonSearchCity().cityId)
            val currentCity = CityHelper.normalizeCityId(_filterState.value.filterParams["cityId"])
            if (selectedCity != currentCity) {
                _filterState.value = CarProductPartSelection(
                    revision = _filterState.value.revision + 1L
                )
                store.clearFilters()
            }
        }

        // A request with a mask only updates the results query and leaves the filter selection as
        // it is.
        if (request.mask != null) {
            updateResults(request.mask, request.origin)
            return
        }

        // Example: partTypeIds " 7 , " yields ["7"], so it is rewritten as partTypeId "7". This
        // happens only when no partTypeId is already present.
        val partTypeIds = params["partTypeIds"]
            ?.split(",")
            ?.map { it.trim() }
            ?.filter(String::isNotEmpty)
            .orEmpty()
        if (partTypeIds.size == 1 && !params.containsKey("partTypeId")) {
            params.remove("partTypeIds")
            params["partTypeId"] = partTypeIds.first()
        }

        // City params come from the common search city for inSearchCity requests, and otherwise
        // from the selection's own cityId and subCityIds.
        val requestParams = if (request.inSearchCity) {
            val commonSearchCity = citySettings.getCommonSearchCity()
            CityHelper.withCityParams(
                params = params,
                cityId = commonSearchCity.cityId,
                subCityIds = commonSearchCity.subCityIds,
                null
            )
        } else {
            val currentState = _filterState.value
            CityHelper.withCityParams(
                params = params,
                cityId = CityHelper.normalizeCityId(currentState.filterParams["cityId"]),
                subCityIds = currentState.filterParams["subCityIds"],
                null
            )
        }
        // This value is always non-null, so applySearch never derives ignoreDefaultCity itself on
        // this path.
        val keepIgnoreDefaultCity = if (request.inSearchCity) false else _filterState.value.ignoreDefaultCity

        // Nothing is left to filter, so the selection is reset. The mask is null here, because a
        // non-null mask returned earlier.
        if (requestParams.isEmpty()) {
            resetFilter()
            updateResults(request.mask, request.origin)
            return
        }

        // prepareData swallows every failure except cancellation, so the draft is built whether or
        // not the caches were refreshed.
        prepareData()
        val draft = PartSearchBuilder.buildSearchResult(getApplication(), filterRows = requestParams)
        val criteria = draft.toSummary(getApplication())
        val knownParams = criteria.filterParams
        // Params the built criteria do not recognise, other than "mask", are kept and appended, so
        // they still reach applySearch.
        val filterParams = requestParams
            .filterNot { (key, _) -> knownParams.containsKey(key) || key == "mask" }
            .toMutableMap()
        applySearch(
            criteria = criteria.copy(filterParams = criteria.filterParams + filterParams),
            searchDraft = draft,
            chipName = request.displayTitle(),
            apiCityChip = keepIgnoreDefaultCity
        )
        updateResults(request.mask, request.origin)
    }

    fun resetFilter() {
        val currentState = _filterState.value
        if (currentState.revision == 0L && !currentState.hasFilters() && currentState.filterChip == null) return
        val nextRevision = currentState.revision + 1L
        _filterState.value = CarProductPartSelection(
            ignoreDefaultCity = currentState.ignoreDefaultCity,
            revision = nextRevision
        )
        store.clearFilters()
    }

    /**
     * Returns a draft for the current selection, or null when the selection has neither params nor
     * a category or type.
     */
    suspend fun fetchResults(): CarProductPartSearchDraft? {
        val currentState = _filterState.value
        if (currentState.filterParams.isEmpty()) {
            // Category and type ids get the same normalization used for city ids, then become
            // partCategoryId and partTypeId rows.
            val categoryId = CityHelper.normalizeCityId(currentState.categoryId)
            val typeId = CityHelper.normalizeCityId(currentState.typeId)
            val categoryParams = if (categoryId == null && typeId == null) {
                null
            } else {
                LinkedHashMap<String, String>().apply {
                    categoryId?.let { put("partCategoryId", it) }
                    typeId?.let { put("partTypeId", it) }
                }
            }
            return categoryParams?.let { params ->
                PartSearchBuilder.buildSearchResult(getApplication(), filterRows = params)
            }
        }
        val savedDraft = store.loadState().searchDraft
        // The stored draft is reused only when its query params equal the selection's params
        // exactly. Otherwise a new draft is built from those params.
        return if (savedDraft != null && savedDraft.toQueryParams() == currentState.filterParams) {
            savedDraft
        } else {
            PartSearchBuilder.buildSearchResult(getApplication(), filterRows = currentState.filterParams)
        }
    }

    /**
     * Sets the flow first, then writes each field in one preferences edit. The KTX edit applies
     * without committing synchronously. Chip fields are flattened under "chip"-prefixed keys, and
     * a null chip passes null values and an empty map.
     */
    fun saveState(selection: CarProductPartSelection) {
        _filterState.value = selection
        store.preferences.edit {
            putBoolean("hasData", true)
            putNonBlankString("filterId", selection.filterId)
            putNonBlankString("filterName", selection.filterName)
            putNonBlankString("categoryId", selection.categoryId)
            putNonBlankString("typeId", selection.typeId)
            putNonBlankString("categoryName", selection.categoryName)
            putNonBlankString("detailedSummary", selection.detailedSummary)
            putFilterParams("filterParams", selection.filterParams)
            putNonBlankString("savedSearchId", selection.savedSearchId)
            putNonBlankString("chipFilterId", selection.filterChip?.filterId)
            putNonBlankString("chipFilterName", selection.filterChip?.filterName)
            putNonBlankString("chipCategoryId", selection.filterChip?.categoryId)
            putNonBlankString("chipTypeId", selection.filterChip?.typeId)
            putNonBlankString("chipCategoryName", selection.filterChip?.categoryName)
            putNonBlankString("chipDetailedSummary", selection.filterChip?.detailedSummary)
            putFilterParams("chipFilterParams", selection.filterChip?.filterParams.orEmpty())
            putBoolean("filterChipSelected", selection.filterChipSelected)
        }
    }

    /**
     * Keeps the rest of the results state and replaces only the query, passing null as the third
     * argument.
     */
    fun updateResults(mask: String?, origin: SearchOrigin?) {
        val currentState = _resultsState.value
        _resultsState.value = currentState.withQuery(mask, origin, null)
    }

    /**
     * Lets the edit block in saveState call the store's writers directly on this editor.
     */
    private fun SharedPreferences.Editor.putNonBlankString(key: String, value: String?) =
        store.putNonBlankString(this, key, value)

    private fun SharedPreferences.Editor.putFilterParams(key: String, values: Map<String, String>) =
        store.putStringMap(this, key, values)

    // Ensures the brand cache and the part categories are available; failures are ignored
    suspend fun prepareData() {
        try {
            val brandRepository = CarBrandRepository(getApplication())
            // Brands are fetched only when the cache file is missing or empty.
            if (!brandRepository.cacheFile(null).exists() || brandRepository.cacheFile(null).length() <= 0L) {
                brandRepository.fetchBrands(null)
            }
            val categoryRepository = PartCategoryRepository(getApplication())
            // A null result from the forced refresh falls back to loading the categories.
            if (categoryRepository.refreshCategories(true) == null) {
                categoryRepository.loadCategories(true)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
        }
    }
}
