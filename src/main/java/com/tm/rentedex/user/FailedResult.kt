/*
 * An ApiResult for a failed call, with optional message and HTTP code.
 */
package com.tm.rentedex.user

data class FailedResult(val message: String?, val httpCode: Int?) : ApiResult {
    override fun toString(): String = "Failed(message=$message, httpCode=$httpCode)"
}
