/*
 * Returns the AdvStatistic with the lowest local view count for a position, mapped through the
 * helper, or null when the position has no entries.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.query.Sort

suspend fun loadFirstAdForPosition(position: String, helper: AdvStatisticHelper): BannerSlide? {
    val realm = RealmProvider.get()
    return realm.query(
        AdvStatistic::class,
        "position == $0",
        position
    )
        .sort("viewCountLocal", Sort.ASCENDING)
        .first()
        .find()
        ?.let { helper.mapStatistic(it) }
}
