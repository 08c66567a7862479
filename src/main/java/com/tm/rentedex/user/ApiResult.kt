package com.tm.rentedex.user

import org.json.JSONObject

sealed interface ApiResult {
    /**
     * Success wraps the response body as a JSON object.
     */
    data class Success(val json: JSONObject) : ApiResult
}
