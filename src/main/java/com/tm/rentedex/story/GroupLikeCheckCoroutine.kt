/*
 * Returns false for group ids of zero or below; otherwise returns the flag that the
 * AdStatisticsWriter Realm write sets in a shared BooleanRef.
 */
package com.tm.rentedex.story

import com.tm.rentedex.ad.AdStatisticsWriter
import com.tm.rentedex.realmModels.RealmProvider

import kotlin.jvm.internal.Ref.BooleanRef

suspend fun checkGroupLike(groupId: Long): Boolean {
    if (groupId <= 0) return false
    val result = BooleanRef()
    val realm = RealmProvider.get()
    realm.write(AdStatisticsWriter(groupId, result))
    return result.element
}
