/*
 * Realm write transaction that finds the statistics row matching the profile's id, slot position
 * and list position and updates it: mode 0 adds one click, any other mode copies the profile's
 * in-memory view count.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.realmModels.BusinessAdvStatistic
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

/** Aktualizuje zhliadnutia (mode=1) alebo kliky (mode=0) pre [profile] na danej [listPosition]. */
class StatisticsUpdater(
    val profile: BusinessProfileListAd,
    val listPosition: String,
    val mode: Int,
) : (MutableRealm) -> Unit {
    override fun invoke(realm: MutableRealm) {
        when (mode) {
            0 -> {
                val stats = realm.query<BusinessAdvStatistic>(
                    "pId == $0 AND positionInList == $1 AND position == $2",
                    profile.adId, profile.position, listPosition,
                ).first().find()
                // If no row matches, nothing is written; no row is created here.
                if (stats != null) {
                    stats.clickCount += 1
                }
            }
            else -> {
                val stats = realm.query<BusinessAdvStatistic>(
                    "pId == $0 AND positionInList == $1 AND position == $2",
                    profile.adId, profile.position, listPosition,
                ).first().find()
                if (stats != null) {
                    // This overwrites rather than increments, so callers must raise
                    // profile.viewCount first.
                    stats.viewCount = profile.viewCount
                }
            }
        }
    }
}
