package com.tm.rentedex.user

/**
 * Outcome of confirming a sign-in code or checking a pending confirmation. AuthSuccess2 carries the
 * credentials; ApprovedAuth and DeniedResult are declared in their own files.
 */
sealed interface AuthResult : AuthResultListener

/** The server did not confirm: a false status or missing credentials (for example a wrong code). */
data object AuthTokenMissing : AuthResult

/** No confirmation could be asked for: no stored confirmation id, or no answer to the code. */
data object AuthFailed : AuthResult

/** The status check got no answer; the confirmation may still complete. */
data object AuthPending : AuthResult
