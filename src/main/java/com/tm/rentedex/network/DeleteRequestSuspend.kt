/*
 * Sends a DELETE with a string body to the resolved endpoint URL and turns any non-2xx status into
 * an HttpException; on success it returns an empty string.
 */
package com.tm.rentedex.network

import retrofit2.HttpException

suspend fun deleteRequestSuspend(
    service: ApiService,
    baseUrl: String,
    pathKey: String,
    pathArgs: Map<String, String>,
    query: Map<String, String>,
    body: String,
    repository: ApiRepository,
): String {
    // Each {name} in the path template is filled from pathArgs, then joined to baseUrl with
    // exactly one slash.
    val url = ApiEndpoints.url(baseUrl, pathKey, pathArgs)
    val requestBody = repository.toRequestBody(body)
    val resp = service.delete(url, query, requestBody)
    if (!resp.isSuccessful) throw HttpException(resp)
    // The response body is not read.
    return ""
}
