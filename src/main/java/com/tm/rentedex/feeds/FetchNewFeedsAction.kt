package com.tm.rentedex.feeds

import android.util.Log
import com.tm.rentedex.network.ApiEndpoints

/** Fetches new feed counters for the logged-in user and stores them. */
class FetchNewFeedsAction(private val repo: FeedsRepository) {

    suspend operator fun invoke(): NewFeedsResult {
        return try {
            // Capture the session key before the network call so that a result for a
            // session that changed meanwhile is not stored.
            val sessionAtStart = repo.sessionKey
            val cache = repo.cache
            val network = repo.network

            val queryApiVersion     = Pair("query.app_version",         "4.0.7")
            val queryApiType        = Pair("query.app_type",            "android")
            val queryDeviceId       = Pair("query.dev_id",              repo.settings.androidId)
            // Four feeds send dates in the device-local display pattern; events use the UTC ISO
            // pattern, which is how resetEventsRead stores them.
            val queryCarProductRd   = Pair("query.car_products_read_date", cache.getReadDate("carProductsReadDate",  cache.displayFormat))
            val queryPartsRd        = Pair("query.parts_read_date",     cache.getReadDate("partsReadDate",          cache.displayFormat))
            val queryProductsRd     = Pair("query.products_read_date",  cache.getReadDate("productsReadDate",       cache.displayFormat))
            val queryNewsRd         = Pair("query.news_read_date",      cache.getReadDate("newsReadDate",            cache.displayFormat))
            val queryEventsRd       = Pair("query.events_read_date",    cache.getReadDate("eventsReadDate",          cache.isoFormat))

            val body = ApiEndpoints.params(
                queryApiVersion, queryApiType, queryDeviceId,
                queryCarProductRd, queryPartsRd, queryProductsRd, queryNewsRd, queryEventsRd,
            )

            // A failure here or in parsing falls to the catch below and returns a zero events
            // count.
            val response = network.postRequest("path.get_new_feeds", params = body)

            // Guard: if the session changed while the request was in flight, discard the result.
            if (repo.sessionKey != sessionAtStart) return NewFeedsResult(0)

            // Only reached when the session is unchanged since the request started.
            val result = repo.applyFeedsResponse(response)
            // Set after the response is applied, so a parse failure leaves it unchanged.
            FeedsRepository.cachedFeedsDate = sessionAtStart
            result
        } catch (e: Exception) {
            // Failures are logged and mapped to zero, so callers cannot tell a failure from no new
            // events.
            Log.w("NewFeedsRepository", "Failed to fetch new feeds", e)
            NewFeedsResult(0)
        }
    }
}
