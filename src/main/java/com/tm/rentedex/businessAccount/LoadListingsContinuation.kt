/*
 * Fetches one page of up to 40 listings for the profile. It hands either the result or a mapped
 * error to an applier that runs after layout, but only while this call is still the latest load
 * and the view still exists.
 */
package com.tm.rentedex.businessAccount

import app.ui.ErrorViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import java.util.concurrent.CancellationException

internal suspend fun BusinessAccountDetailFragment.loadListings(offset: Int, append: Boolean) {
    val job = currentCoroutineContext()[Job]
    // A newer call overwrites loadJob, so the identity checks below drop the results of any load
    // it superseded.
    loadJob = job
    try {
        val repository = listingsLazy.value as BusinessAccountLoader
        val result = repository.fetchListings(profileId, listingType, appendTag, limit = 40, offset = offset)
        if (loadJob === job && binding != null) {
            runAfterLayout(ListingsResultApplier(this, job, append, result, offset))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (loadJob === job && binding != null) {
            val mappedError = ErrorViewUtils.mapException(e, requireContext())
            runAfterLayout(ListingsErrorApplier(this, job, mappedError, append))
        }
    }
}
