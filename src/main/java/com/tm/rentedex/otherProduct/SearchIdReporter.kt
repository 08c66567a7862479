package com.tm.rentedex.otherProduct

import com.google.android.gms.internal.mlkit_code_scanner.d5_2

internal class SearchIdReporter(
    private val fragment: ProductsFragment,
    private val searchId: String
) {
    suspend fun report() {
        val idSearch = fragment.findSavedSearchName(searchId)
        // The view can be destroyed during the suspending lookup; skip reporting in that case.
        if (fragment.view == null) {
            return
        }
        d5_2.h(
            fragment.requireContext(),
            "OTHERS",
            "Beylekiler", idSearch
        )
    }
}
