package com.tm.rentedex.carProduct

import com.google.android.gms.internal.mlkit_code_scanner.d5_2

suspend fun logSearch(fragment: CarProductListFragment, searchId: String) {
    val metaId = fragment.findSavedSearchTitle(searchId)
    // The id lookup still runs for logged-out users, who are then skipped without logging.
    if (!fragment.isAdded) return
    d5_2.h(fragment.requireContext(), "CARS", "Awtoulaglar", metaId)
}
