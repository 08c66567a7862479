/*
 * Passes the URL built from base URL, path key and arguments, plus the form fields, to
 * apiService.postForm.
 */
package com.tm.rentedex.network

internal class PostFormRequest(
    private val pathKey: String,
    private val pathArgs: Map<String, String>,
    private val fields: Map<String, String>,
) : ApiRequest() {
    override suspend fun invoke(apiService: ApiService, baseUrl: String): Any {
        return apiService.postForm(ApiEndpoints.url(baseUrl, pathKey, pathArgs), fields)
    }
}
