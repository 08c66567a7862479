/*
 * Passes the built URL, the query map and the body string, converted by the repository's
 * toRequestBody, to apiService.put and returns its result unchanged.
 */
package com.tm.rentedex.network

internal class PutRequest(
    private val pathKey: String,
    private val pathArgs: Map<String, String>,
    private val query: Map<String, String>,
    private val repository: ApiRepository,
    private val body: String,
) : ApiRequest() {
    override suspend fun invoke(apiService: ApiService, baseUrl: String): Any {
        return apiService.put(
            ApiEndpoints.url(baseUrl, pathKey, pathArgs),
            query,
            repository.toRequestBody(body),
        )
    }
}
