package com.tm.rentedex.carProductPart

import com.google.android.gms.internal.mlkit_code_scanner.d5_2

class SavedSearchIdSyncCoroutine(
    private val fragment: CarProductPartFragment,
    private val savedSearchId: String
) {
    suspend fun sync() {
        val refreshedItem = fragment.findPart(savedSearchId)
        // Checked after the suspending lookup, because requireContext throws once the fragment is
        // detached.
        if (!fragment.isAdded) {
            return
        }
        d5_2.h(fragment.requireContext(), "PARTS", "Awtoshaylar", refreshedItem)
    }
}
