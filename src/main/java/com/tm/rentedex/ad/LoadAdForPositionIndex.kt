/*
 * Picks the AdvStatistic at one position and list index and maps it through the helper. When
 * several share that slot, the one with the lowest local view count wins. Returns null when none
 * match.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.query.Sort

suspend fun loadAdForPositionIndex(position: String, listIndex: Int, helper: AdvStatisticHelper): BannerSlide? {
    val realm = RealmProvider.get()
    return realm.query(
        AdvStatistic::class,
        "position == $0 AND positionInList == $1",
        position,
        listIndex
    )
        .sort("viewCountLocal", Sort.ASCENDING)
        .first()
        .find()
        ?.let { helper.mapStatistic(it) }
}
