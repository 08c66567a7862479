/*
 * Hands a profile to the adapter's onProfileClick callback and does nothing else.
 */
package com.tm.rentedex.otherProduct

private suspend fun OtherProductAdapter.saveProfile(profile: BusinessProfileListAd) {
    onProfileClick(profile)
}
