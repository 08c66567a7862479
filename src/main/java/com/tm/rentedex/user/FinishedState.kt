/*
 * Carries a finish kind, an optional message and whether to offer a new code; two instances are
 * equal only when all three match.
 */
package com.tm.rentedex.user

class FinishedState(
    val kind: FinishKind,
    val message: String?,
    val offerNewCode: Boolean,
) : UserListener {

    override fun hashCode(): Int {
        // The 31 multiplier folds the three fields together, and a null message adds 0.
        return (kind.hashCode() * 31 + (message?.hashCode() ?: 0)) * 31 + offerNewCode.hashCode()
    }

    override fun toString(): String {
        return "Finished(kind=$kind, message=$message, offerNewCode=$offerNewCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FinishedState) return false
        if (kind != other.kind) return false
        if (message != other.message) return false
        return offerNewCode == other.offerNewCode
    }
}
