/*
 * Holds a code payload with its seconds left and a scanned flag; two instances are equal only when
 * all three match.
 */
package com.tm.rentedex.user

class ScanCode(val secondsLeft: Int, val payload: String, val scanned: Boolean) : UserListener {

    override fun hashCode(): Int {
        // Multiplies the running result by 31 before adding secondsLeft, then the scanned hash.
        return (payload.hashCode() * 31 + secondsLeft) * 31 + scanned.hashCode()
    }

    override fun toString(): String {
        return "Code(payload=$payload, secondsLeft=$secondsLeft, scanned=$scanned)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanCode) return false
        if (payload != other.payload) return false
        if (secondsLeft != other.secondsLeft) return false
        return scanned == other.scanned
    }
}
