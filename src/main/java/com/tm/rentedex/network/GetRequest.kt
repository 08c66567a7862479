/*
 * Passes the URL that ApiEndpoints.url builds from base URL, path key and arguments, plus the
 * query map, to apiService.get.
 */
package com.tm.rentedex.network

internal class GetRequest(
    private val pathKey: String,
    private val pathArgs: Map<String, String>,
    private val query: Map<String, String>,
) : ApiRequest() {
    override suspend fun invoke(apiService: ApiService, baseUrl: String): Any {
        return apiService.get(ApiEndpoints.url(baseUrl, pathKey, pathArgs), query)
    }
}
