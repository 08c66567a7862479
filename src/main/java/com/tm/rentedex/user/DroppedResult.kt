/*
 * UserEvent holding an optional device count and whether others remain; equality stays generated,
 * while hashCode and toString are written by hand.
 */
package com.tm.rentedex.user

data class DroppedResult(val deviceCount: String?, val othersRemain: Boolean) : UserEvent {
    override fun hashCode(): Int = othersRemain.hashCode() * 31 + (deviceCount?.hashCode() ?: 0)

    override fun toString(): String = "Dropped(othersRemain=$othersRemain, deviceCount=$deviceCount)"
}
