/*
 * Loads cached trims for brand, model and year on IO, stores them, chooses a trim, then rebinds
 * the trim and the selections that follow from it.
 */
package com.tm.rentedex.myProducts.cars.form

import com.tm.rentedex.carProduct.brand.SelectedBrand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CarProductFormActivity.SelectedModelLoader(brand: SelectedBrand, modelId: String, year: Int) {
    val options = withContext(Dispatchers.IO) {
        trimRepository.loadCachedTrims(brand.brandId, modelId, year)
    }
    if (isFinishing || isDestroyed) return
    availableOptions = options
    isSpecsLoading = false
    if (options.isEmpty()) {
        selectedTrim = null
    } else {
        val names = options.map { it.name }
        val currentTrim = selectedTrim
        selectedTrim = when {
            // When every option shares one name, the first is chosen automatically, e.g. names
            // [Base, Base] pick the first.
            names.distinct().size == 1 ->
                options.first()

            // An earlier trim is matched by name only and becomes null if no option has that name.
            currentTrim != null ->
                options.firstOrNull { it.name == currentTrim.name }

            else ->
                null
        }
    }
    // These run after availableOptions and selectedTrim are set.
    bindTrim()
    updateDriveSelection()
    updateTransmissionSelection()
    updateEngineSelection()
    restoreSavedFilters()

}
