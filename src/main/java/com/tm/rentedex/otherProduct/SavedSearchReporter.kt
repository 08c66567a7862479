package com.tm.rentedex.otherProduct

import com.google.android.gms.internal.mlkit_code_scanner.d5_2

internal class SavedSearchReporter(
    private val fragment: ProductsFragment,
    private val savedSearchId: String
) {
    suspend fun report() {
        val idSaved = fragment.findSavedSearchName(savedSearchId)
        // The lookup suspends, and the view may be gone when it returns, so nothing is reported
        // then.
        if (fragment.view == null) {
            return
        }
        d5_2.h(
            fragment.requireContext(),
            "OTHERS",
            "Beylekiler", idSaved
        )
    }
}
