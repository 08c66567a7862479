package com.tm.rentedex.myProducts.parts

import kotlinx.coroutines.delay

internal suspend fun MyPartsFragment.applyFilterSuspend(raw: String) {
    delay(500L)
    // Строку фильтра режем с краёв, слишком короткую (<=1 символа) как маску не используем.
    val mask  = raw.trim().takeIf { it.length > 1 }
    // An unchanged mask, including two short inputs that both become null, skips the reload.
    if (mask == searchMask) return
    searchMask = mask
    // Cached snapshots belong to the old mask, so all are dropped and loading restarts from offset
    // 0.
    savedStates.clear()
    restorable = false
    products.clear()
    adapter.submitList(emptyList())
    pageOffset = 0
    hasMore = true
    emptyStateShown = false
    selectedProduct = null
    loadProducts(reset = false)
}
