/*
 * Equality and hash depend only on deviceCount; a null count hashes to 0, and two instances with
 * null counts are equal.
 */
package com.tm.rentedex.user

class DeviceCountSuccess2(
    val deviceCount: String?,
) : UserMarker {
    override fun toString(): String = "Success(deviceCount=$deviceCount)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceCountSuccess2) return false

        return deviceCount == other.deviceCount
    }

    override fun hashCode(): Int = deviceCount?.hashCode() ?: 0
}
