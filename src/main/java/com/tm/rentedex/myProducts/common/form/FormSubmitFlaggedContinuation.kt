/*
 * Submits form fields like FormSubmitContinuation, except that it passes true as the third
 * argument of sendRequest.
 */
package com.tm.rentedex.myProducts.common.form

internal object FormSubmitFlaggedContinuation {
    @Suppress("unused")
    suspend fun submitFlaggedForm(
        apiClient: ErrorResolver,
        pathKey: String,
        fields: Map<String, String>
    ): FormEvent {
        return apiClient.sendRequest(pathKey, fields, true)
    }
}
