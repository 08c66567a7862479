/*
 * Carries a parsed error code and message; code and serverMessage are read-only aliases of the two
 * fields.
 */
package app.ui

/**
 * Error code and message read from an error response body by [ErrorViewUtils.parseErrorBody] and
 * [ErrorViewUtils.parseHttpError]; either may be null.
 */
data class ApiErrorInfo(
    val errorCode: String?,
    val message: String?,
) {
    val code: String? get() = errorCode

    val serverMessage: String? get() = message
}
