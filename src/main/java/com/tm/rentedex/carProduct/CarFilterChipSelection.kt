package com.tm.rentedex.carProduct

import com.tm.rentedex.carProduct.CarProductFilterChip
import com.tm.rentedex.carProduct.CarProductSelection

/** Builds the car list's filter selection for a chosen filter chip. */
object CarFilterChipSelection {

    /**
     * The selection with [chip] applied: its filters, added to [filterParams] (the city and other
     * params already chosen), with the chip marked selected and the saved search dropped.
     */
    @JvmStatic
    fun create(
        chip: CarProductFilterChip,
        revision: Long,
        ignoreDefaultCity: Boolean,
        filterParams: Map<String, String>,
    ): CarProductSelection = CarProductSelection(
        filterId = chip.filterId,
        filterName = chip.filterName,
        brandId = chip.brandId,
        brandName = chip.brandName,
        bodyTypes = chip.bodyTypes,
        detailedSummary = chip.detailedSummary,
        filterParams = filterParams + chip.filterParams,
        filterChip = chip,
        filterChipSelected = true,
        ignoreDefaultCity = ignoreDefaultCity,
        revision = revision,
    )
}
