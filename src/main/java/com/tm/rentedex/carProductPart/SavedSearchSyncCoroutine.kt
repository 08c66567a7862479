package com.tm.rentedex.carProductPart

import com.google.android.gms.internal.mlkit_code_scanner.d5_2

class SavedSearchSyncCoroutine(
    private val fragment: CarProductPartFragment,
    private val searchId: String
) {
    suspend fun sync() {
        val refreshedItem = fragment.findPart(searchId)
        // The fragment may detach during the suspending lookup. requireContext would then throw.
        if (!fragment.isAdded) {
            return
        }
        d5_2.h(fragment.requireContext(), "PARTS", "Awtoshaylar", refreshedItem)
    }
}
