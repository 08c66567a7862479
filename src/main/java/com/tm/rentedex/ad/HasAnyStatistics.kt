/*
 * Returns true when any AdvStatistic row exists, fetching only the first match of an unconditional
 * query.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.RealmProvider

suspend fun hasAnyStatistics(): Boolean {
    val realm = RealmProvider.get()
    return realm.query(AdvStatistic::class, "TRUEPREDICATE")
        .first()
        .find() != null
}
