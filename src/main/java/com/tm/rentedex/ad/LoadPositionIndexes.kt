/*
 * Lists the positionInList values of entries at a position whose isAdmob is false, in ascending
 * order. Duplicates are kept, so two entries at index 3 give [3, 3].
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.query.Sort

suspend fun loadPositionIndexes(position: String): List<Int> {
    val realm = RealmProvider.get()
    return realm.query(
        AdvStatistic::class,
        "position == $0 AND isAdmob == false",
        position
    )
        .sort("positionInList", Sort.ASCENDING)
        .find()
        .map { it.positionInList }
}
