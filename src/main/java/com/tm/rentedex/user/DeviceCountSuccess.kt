/*
 * Approval outcome holding a nullable device count kept as text.
 */
package com.tm.rentedex.user

data class DeviceCountSuccess(val deviceCount: String?) : ApprovalState {
    /**
     * Prints as Success(...) rather than the class name.
     */
    override fun toString(): String = "Success(deviceCount=$deviceCount)"
}
