package com.tm.rentedex.myProducts.common

import com.tm.rentedex.network.ApiRepository

// The call forms the product-stories requests use, on the requests ApiRepository has.

/** POST of [queryParams] with the product named in [headerParams]. */
internal suspend fun ApiRepository.postRequest(
    pathKey: String,
    headerParams: Map<String, String>,
    queryParams: Map<String, String>,
): String = sendRequest(apiEndPoint = pathKey, params = queryParams, headers = headerParams)

/** PUT of the JSON [body], with [queryParams] in the query and [headerParams] as headers. */
internal suspend fun ApiRepository.putRequest(
    pathKey: String,
    headerParams: Map<String, String>,
    queryParams: Map<String, String>,
    body: String,
): String = putJson(pathKey, queryParams, headerParams, body)

/** Request of [query] for the product named in [pathParams]. */
internal suspend fun ApiRepository.sendRequest(
    pathKey: String,
    pathParams: Map<String, String>,
    query: Map<String, String>,
): String = sendRequest(apiEndPoint = pathKey, params = query, headers = pathParams)
