/*
 * Pairs the applied filter selection with an optional unfinished search draft.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.otherProduct.search.OtherProductSearchDraft

data class OtherProductFilterState(
    val selection: OtherProductSelection,
    val searchDraft: OtherProductSearchDraft?,
)
