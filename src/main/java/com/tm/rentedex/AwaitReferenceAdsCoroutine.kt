/*
 * Suspends until reference data and then ads have both completed.
 */
package com.tm.rentedex

import kotlinx.coroutines.Deferred

internal suspend fun awaitReferenceAdsCoroutine(referenceData: Deferred<*>, ads: Deferred<*>) {
    referenceData.await()
    ads.await()
}
