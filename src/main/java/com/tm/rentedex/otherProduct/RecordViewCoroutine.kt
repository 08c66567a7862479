package com.tm.rentedex.otherProduct

import com.tm.rentedex.realmModels.RealmProvider

/** Zvýši počet zhliadnutí [profile] o jedno a zapíše ho do Realmu. */
suspend fun OtherProductRepository2.Companion.recordView(profile: BusinessProfileListAd, listPosition: String) {
    // Raised in memory first because mode 1 copies this value into Realm.
    profile.viewCount += 1
    val realm = RealmProvider.get()
    realm.write(StatisticsUpdater(profile, listPosition, 1))
}
