/*
 * Holds the brand and model picker state as StateFlows, where the map from brand id to
 * SelectedBrand records the actual picks and an entry with no model ids means the whole brand.
 * toggleBrand, toggleModel and clearAll rewrite that map, and setSelectedBrands replaces the item
 * list. Each of them then calls updateSummary, which rebuilds the selection through buildSelection
 * and publishes its text.
 */
package com.tm.rentedex.carProduct.brand

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CarBrandViewModel : ViewModel() {
    /**
     * Only orders buildSelection output; an item here without a map entry adds nothing to the
     * selection.
     */
    private val selectedBrandsState = MutableStateFlow<List<CarBrandItem>>(emptyList())
    val selectedBrands: StateFlow<List<CarBrandItem>> = selectedBrandsState.asStateFlow()

    val searchQueryState = MutableStateFlow("")
    val searchQuery: StateFlow<String> = searchQueryState.asStateFlow()

    val modelQueryState = MutableStateFlow("")
    val modelQuery: StateFlow<String> = modelQueryState.asStateFlow()

    val modelsByBrandState =
        MutableStateFlow<Map<String, SelectedBrand>>(emptyMap())
    val modelsByBrand: StateFlow<Map<String, SelectedBrand>> =
        modelsByBrandState.asStateFlow()

    /** True while a brand list request runs. */
    val isRefreshing = MutableStateFlow(false)

    private val selectionSummaryState = MutableStateFlow("")
    val selectionSummary: StateFlow<String> = selectionSummaryState.asStateFlow()

    // true when the brand is in the selection without any specific models
    fun hasEmptyModelSelection(brandId: String): Boolean {
        // A brand missing from the map gives null, which == true turns into false.
        return modelsByBrandState.value[brandId]?.isModelIdsEmpty() == true
    }

    fun updateSummary() {
        selectionSummaryState.value = buildSelection().summaryText()
    }

    fun setSelectedBrands(brands: List<CarBrandItem>) {
        selectedBrandsState.value = brands
        updateSummary()
    }

    fun buildSelection(): CarBrandModelSelection {
        // Entries for brands in selectedBrands come first in that order, then the other map
        // entries; e.g. selected ids [a, b] with map keys b and c yield [b, c], as a has no entry.
        val selectedIds = selectedBrandsState.value.map { it.id }
        val modelsByBrand = modelsByBrandState.value
        val selectedFromBrands = selectedIds.mapNotNull { modelsByBrand[it] }
        val selectedFromModels = modelsByBrand.values
            .filter { it.brandId !in selectedIds }
        return CarBrandModelSelection(
            brands = selectedFromBrands + selectedFromModels,
        )
    }

    fun toggleModel(brand: CarBrandItem, modelId: String) {
        // Works on the state before the update; toggling m1 on an entry holding [m1] gives an
        // empty set, while toggling m2 gives [m1, m2].
        val current = computeSelectedModelIds(brand.id, modelId)
        modelsByBrandState.update { map ->
            if (current.isEmpty()) {
                // Dropping the last model removes the brand, since an entry left with no model ids
                // would mean the whole brand.
                map - brand.id
            } else {
                val modelNamesById = brand.models.associate { it.id to it.name }
                val modelIds = current.toList()
                map + (brand.id to SelectedBrand(
                    brandId = brand.id,
                    brandName = brand.name,
                    brandImageUrl = brand.imageUrl,
                    modelIds = modelIds,
                    modelNames = modelIds
                        .map { id -> modelNamesById[id] ?: "" }
                ))
            }
        }
        updateSummary()
    }

    /** True while the brand has an entry in the selection, with or without models. */
    fun isExpanded(brandId: String): Boolean = modelsByBrandState.value.containsKey(brandId)

    /** Picks the whole brand without models, or drops it when it is already picked that way. */
    fun toggleBrand(brand: CarBrandItem) {
        // A brand with specific models is switched to a whole-brand entry; only a whole-brand
        // entry is removed.
        modelsByBrandState.update { map ->
            if (hasEmptyModelSelection(brand.id)) map - brand.id
            else map + (brand.id to SelectedBrand(brand.id, brand.name, brand.imageUrl, emptyList(), emptyList()))
        }
        updateSummary()
    }

    fun clearAll() {
        modelsByBrandState.value = emptyMap()
        updateSummary()
    }

    fun setBrandQuery(query: String) {
        searchQueryState.value = query
    }

    fun onModeQueryChanged(query: String) {
        modelQueryState.value = query
    }

    private fun computeSelectedModelIds(brandId: String, modelId: String): Set<String> {
        val current = mutableSetOf<String>()
        val existing = modelsByBrandState.value[brandId]
        // A whole-brand entry starts from an empty set, so toggling a model narrows it to that one
        // model.
        if (existing != null && !existing.isModelIdsEmpty()) current.addAll(existing.modelIds)
        if (!current.add(modelId)) current.remove(modelId)
        return current
    }
}
