/*
 * A UI event that holds a rejection's reason and message, both nullable.
 */
package com.tm.rentedex.user

data class RejectedResult(val reason: String?, val message: String?) : PackageUiEvent {
    override fun toString(): String = "Rejected(reason=$reason, message=$message)"
}
