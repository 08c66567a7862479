/*
 * Suspends until the given ads job completes, discarding its result.
 */
package com.tm.rentedex

import kotlinx.coroutines.Deferred

internal suspend fun awaitAdsCoroutine(ads: Deferred<*>) {
    ads.await()
}
