package com.tm.rentedex.common.bankCard

import androidx.fragment.app.H_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Applies the stored bank data first, then a refreshed copy; each step stops if the fragment is gone
internal suspend fun BankCardFragment2.syncBankCards(activity: H_2) {
    val cachedUris = withContext(Dispatchers.IO) {
        SupportedBanksStore.loadSupportedBanks(activity)
    }
    // x() is checked after each IO switch because the fragment may have gone while suspended.
    if (!x()) return

    BankCardFragment2.applyClientUris(this, cachedUris)

    // A failed refresh yields an empty map, which is still passed to applyClientUris.
    val freshUris = withContext(Dispatchers.IO) {
        try {
            SupportedBanksStore.fetchAndCacheBanks(activity)
        } catch (e: Exception) {
            emptyMap()
        }
    }
    if (!x()) return

    BankCardFragment2.applyClientUris(this, freshUris)
}
