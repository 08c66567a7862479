/*
 * Waits debounceMs, then reloads from the first page if the fragment is still added, bound and not
 * being removed. Otherwise it only clears the loading flag.
 */
package com.tm.rentedex.myProducts.cars

import kotlinx.coroutines.delay

internal suspend fun CarListFragment.debouncedRefreshCoroutine(debounceMs: Long) {
    delay(debounceMs)
    if (this@debouncedRefreshCoroutine.isAdded &&
        this@debouncedRefreshCoroutine.binding != null &&
        !this@debouncedRefreshCoroutine.isRemoving
    ) {
        loadProducts(continuePaging = false)

    } else {
        this@debouncedRefreshCoroutine.loading = false
    }
}
