/*
 * Opens Realm and increments the stored click count for the profile's slot in one write.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.realmModels.RealmProvider

/** Zapíše kliknutie na [profile] do Realmu. */
suspend fun OtherProductRepository2.Companion.recordClick(profile: BusinessProfileListAd, listPosition: String) {
    val realm = RealmProvider.get()
    realm.write(StatisticsUpdater(profile, listPosition, 0))
}
