package com.tm.rentedex.carProduct

import com.google.android.gms.internal.mlkit_code_scanner.d5_2

suspend fun logSearch(fragment: CarProductListFragment, searchId: String) {
    val metaId = fragment.lookupProductId(searchId)
    // The id lookup still runs for logged-out users, who are then skipped without logging.
    if (!fragment.isLoggedIn()) return
    d5_2.h(fragment.logContext(), "CARS", "Awtoulaglar", metaId)
}
