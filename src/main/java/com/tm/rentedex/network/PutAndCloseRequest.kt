/*
 * Sends the repository-converted body to apiService.putForResponse at the path key's URL, with no
 * path arguments or query, and keeps only the status.
 */
package com.tm.rentedex.network

import retrofit2.HttpException

internal class PutAndCloseRequest(
    private val pathKey: String,
    private val repository: ApiRepository,
    private val body: String,
) : ApiRequest() {
    override suspend fun invoke(apiService: ApiService, baseUrl: String): Any {
        val response = apiService.putForResponse(
            ApiEndpoints.url(baseUrl, pathKey, emptyMap()),
            emptyMap(),
            repository.toRequestBody(body),
        )
        // Only the status matters; the body is discarded.
        runCatching { response.body()?.close() }
        // The body is closed before this check, so it is released even when a non-success status
        // throws HttpException.
        if (!response.isSuccessful) throw HttpException(response)
        return ""
    }
}
