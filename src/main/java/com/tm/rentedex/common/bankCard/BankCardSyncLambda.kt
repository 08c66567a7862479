package com.tm.rentedex.common.bankCard

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Applies the stored bank data first, then a refreshed copy; each step stops if the fragment is gone
internal suspend fun BankCardFragment2.syncBankCards(activity: FragmentActivity) {
    val cachedUris = withContext(Dispatchers.IO) {
        SupportedBanksStore.loadSupportedBanks(activity)
    }
    // x() is checked after each IO switch because the fragment may have gone while suspended.
    if (!isAdded) return

    applyClientUris(cachedUris)

    // A failed refresh yields an empty map, which is still passed to applyClientUris.
    val freshUris = withContext(Dispatchers.IO) {
        try {
            SupportedBanksStore.fetchAndCacheBanks(activity)
        } catch (e: Exception) {
            emptyMap()
        }
    }
    if (!isAdded) return

    applyClientUris(freshUris)
}
