package com.tm.rentedex.user

import org.json.JSONObject

sealed interface ApiResult {
    /**
     * Success wraps the response body as a JSON object.
     */
    data class Success(val json: JSONObject) : ApiResult

    /** The server refused the authorization (HTTP 401). Failures are FailedResult. */
    data object Unauthorized : ApiResult
}
