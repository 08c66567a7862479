/*
 * Successful conditional GET result: response body text and the ETag, null when missing or blank.
 */
package com.tm.rentedex.network

data class OkResult(
    val body: String,
    val etag: String?,
) : NetworkResult() {
    /**
     * Labels the output "Ok" rather than the data class name.
     */
    override fun toString(): String = "Ok(body=$body, etag=$etag)"
}
