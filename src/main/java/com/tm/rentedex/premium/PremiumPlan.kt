package com.tm.rentedex.premium

/**
 * One profile from parsePremiumTypes; type is never empty there, other strings may be.
 */
data class PremiumPlan(
    val type: String,
    val typeName: String,
    val name: String,
    val price: String,
    val featured: Boolean
) {
    /** The plan's id, the type sent as premiumType when it is bought. */
    val id: String get() = type

    /** The plan offered first. */
    val isDefault: Boolean get() = featured
}
