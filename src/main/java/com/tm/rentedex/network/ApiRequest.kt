/*
 * Base type for one API call, run against a given service and base URL.
 */
package com.tm.rentedex.network

/** One request against the API: given the service and the chosen server's base URL, it runs and returns the answer. */
internal abstract class ApiRequest {
    abstract suspend fun invoke(apiService: ApiService, baseUrl: String): Any
}
