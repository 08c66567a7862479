/*
 * Takes the AdvStatistic with the lowest local view count across any of the given positions and
 * maps it through the helper.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.query.Sort

suspend fun loadFirstAdForPositions(positions: List<String>, helper: AdvStatisticHelper): BannerSlide? {
    // An empty list returns null before the realm is fetched or queried.
    if (positions.isEmpty()) return null
    val realm = RealmProvider.get()
    return realm.query(
        AdvStatistic::class,
        "position IN $0",
        positions
    )
        .sort("viewCountLocal", Sort.ASCENDING)
        .first()
        .find()
        ?.let { helper.mapStatistic(it) }
}
