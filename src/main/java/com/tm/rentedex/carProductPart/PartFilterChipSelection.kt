package com.tm.rentedex.carProductPart

import com.tm.rentedex.carProductPart.CarProductPartFilterChip
import com.tm.rentedex.carProductPart.CarProductPartSelection

/** Builds the parts list's filter selection for a chosen filter chip. */
object PartFilterChipSelection {

    /**
     * The selection with [chip] applied: its filters, added to [filterParams] (the city and other
     * params already chosen), with the chip marked selected and the saved search dropped.
     */
    @JvmStatic
    fun forChip(
        chip: CarProductPartFilterChip,
        revision: Long,
        ignoreDefaultCity: Boolean,
        filterParams: Map<String, String>,
    ): CarProductPartSelection = CarProductPartSelection(
        filterId = chip.filterId,
        filterName = chip.filterName,
        categoryId = chip.categoryId,
        typeId = chip.typeId,
        categoryName = chip.categoryName,
        detailedSummary = chip.detailedSummary,
        filterParams = filterParams + chip.filterParams,
        filterChip = chip,
        filterChipSelected = true,
        ignoreDefaultCity = ignoreDefaultCity,
        revision = revision,
    )
}
