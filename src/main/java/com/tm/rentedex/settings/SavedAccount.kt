/*
 * Holds one stored login with its token, profile, business and premium details, plus a lastUsed
 * number.
 */
package com.tm.rentedex.settings

data class SavedAccount(
    val username: String,
    val tokenType: String,
    val accessToken: String,
    val profileType: String,
    val businessName: String?,
    val businessLogoUrl: String?,
    val accountType: String?,
    val accountTypeRu: String?,
    val productType: String?,
    val productTypeRu: String?,
    val businessEndingDate: String?,
    val hasPremium: Boolean,
    val premiumStartingDate: String?,
    val premiumEndingDate: String?,
    val lastUsed: Long
) {
    /**
     * trim removes the separating space that is left at an edge when either part is empty.
     */
    fun authorizationHeader(): String = "$tokenType $accessToken".trim()
}
