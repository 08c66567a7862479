/*
 * Pairs the current part selection with an optional search draft, which is null when none is
 * stored.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.carProductPart.search.CarProductPartSearchDraft

data class CarProductPartFilterState(
    val selection: CarProductPartSelection,
    val searchDraft: CarProductPartSearchDraft?
)
