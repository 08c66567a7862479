package com.tm.rentedex.user

/** Answer to the account removal request (UserAuthRepository.deleteAccount). */
sealed interface DeleteAccountResult {
    /** The account is removed on the server. */
    data object Success : DeleteAccountResult

    /** No request was possible or no usable answer came. */
    data object Failure : DeleteAccountResult

    /** The server refused; [message] joins its warnings in the app language, or is null. */
    data class Warnings(val message: String?) : DeleteAccountResult
}
