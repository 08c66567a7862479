/*
 * Loads every AdvStatistic for a position, ordered by positionInList ascending, and maps each
 * through the helper; an unknown position yields an empty list.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.query.Sort

suspend fun loadAdsForPosition(position: String, helper: AdvStatisticHelper): List<BannerSlide> {
    val realm = RealmProvider.get()
    return realm.query(
        AdvStatistic::class,
        "position == $0",
        position
    )
        .sort("positionInList", Sort.ASCENDING)
        .find()
        .map { helper.mapStatistic(it) }
}
