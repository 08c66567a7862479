/*
 * Holds one notification history entry as a plain value, with equality and hashing over all five
 * fields, so equal entries collapse in sets and maps.
 */
package com.tm.rentedex.popup

class PendingNotification(
    val receiveTime: Long,
    val openTime: Long,
    val code: String,
    val appVersion: String?,
    val opened: Boolean,
) {
    override fun hashCode(): Int {
        var result = code.hashCode()
        // Folds the two 32-bit halves of the Long together, e.g. receiveTime 4294967297 (2^32+1)
        // xor 1 gives 4294967296, which truncates to 0.
        result = 31 * result + (receiveTime xor (receiveTime ushr 32)).toInt()
        result = 31 * result + (openTime xor (openTime ushr 32)).toInt()
        result = 31 * result + opened.hashCode()
        // A null appVersion contributes 0, matching equals treating two nulls as equal.
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        return result
    }
    override fun equals(other: Any?) =
        if (this === other)
            true
        else if (other !is PendingNotification)
            false
        else if (code != other.code)
            false
        else if (receiveTime != other.receiveTime)
            false
        else if (openTime != other.openTime)
            false
        else if (opened != other.opened)
            false
        else if (appVersion != other.appVersion)
            false
        else
            true
    override fun toString() =
        "PendingNotification(code=$code, receiveTime=$receiveTime" +
            ", openTime=$openTime, isOpened=$opened, appVersion=$appVersion)"
}
