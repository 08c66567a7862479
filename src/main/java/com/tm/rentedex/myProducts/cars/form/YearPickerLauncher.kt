/*
 * Resolves the model's year range and clears a selected year outside it, along with the trim state
 * tied to that year. It then opens a single-select year picker bounded by the range and seeded
 * with any year still valid.
 */
package com.tm.rentedex.myProducts.cars.form

import androidx.core.os.bundleOf
import com.tm.rentedex.carProduct.brand.SelectedBrand
import com.tm.rentedex.carProduct.search.CarYearSelection
import com.tm.rentedex.carProduct.search.YearPickerDialogFragment

internal suspend fun CarProductFormActivity.YearPickerLauncher(brand: SelectedBrand) {
    val yearRange = resolveYearRange(
        brandId = brand.brandId,
        modelId = brand.modelIds.first()
    )
    if (isFinishing || isDestroyed) return
    val minYear = yearRange.first
    val maxYear = yearRange.second
    val validRange = minYear..maxYear
    // Example: range 2010..2020 with 2008 selected clears the year, cancels the specs job, empties
    // the options and rebinds everything.
    if (selectedYear?.let { it !in validRange } == true) {
        selectedYear = null
        specsJob?.cancel()
        specsJob = null
        isSpecsLoading = false
        availableOptions = emptyList()
        selectedTrim = null
        bindYear()
        bindTrim()
        updateDriveSelection()
        updateTransmissionSelection()
        updateEngineSelection()
    }
    // After the reset this is either null or inside the range, and the local shadows the property.
    val selectedYear = selectedYear
        ?.takeIf { it in validRange }
    // A chosen year becomes a one-year span such as 2015..2015, and no year gives null bounds.
    val initialSelection = selectedYear
        ?.let { CarYearSelection(yearStart = it, yearEnd = it) }
        ?: CarYearSelection(yearStart = null, yearEnd = null)
    YearPickerDialogFragment().apply {
        arguments = bundleOf(
            "initial_selection" to initialSelection,
            "single_select" to true
        ).apply {
            putInt("year_min", minYear)
            putInt("year_max", maxYear)
        }
    }.show(supportFragmentManager, "CarProductSearchYearDialog")
}
