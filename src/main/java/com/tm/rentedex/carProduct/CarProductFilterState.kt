/*
 * Pairs the persisted filter selection with an optional saved search draft.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.carProduct.search.CarProductSearchDraft

data class CarProductFilterState(
    val selection: CarProductSelection,
    val searchDraft: CarProductSearchDraft?
)
