/*
 * Submits form fields to the path given by pathKey through ErrorResolver.sendRequest, passing
 * false as the flag.
 */
package com.tm.rentedex.myProducts.common.form

internal object FormSubmitContinuation {
    suspend fun submitForm(
        apiClient: ErrorResolver,
        pathKey: String,
        fields: Map<String, String>
    ): FormEvent = apiClient.sendRequest(pathKey, fields, false)
}
