package com.tm.rentedex.carProduct

import com.google.android.gms.internal.mlkit_code_scanner.d5_2

internal suspend fun CarProductListFragment.logSavedSearch(savedSearchId: String) {
    val speId = findSavedSearchTitle(savedSearchId)
    // The lookup suspends, so the fragment may be detached by now; requireContext would then
    // throw.
    if (!isAdded) {
        return
    }

    d5_2.h(
        requireContext(),
        "CARS",
        "Awtoulaglar",
        speId
    )
}
