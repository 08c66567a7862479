/*
 * Records a view of the ad with the given id in the realm, stamped with today's local time of
 * 10:30.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.RealmProvider
import java.util.Calendar

suspend fun writeAdViewTime(advId: String) {

    // A blank id returns without opening the realm.
    if (advId.isBlank()) return
    // Keeps today's date and sets the time to 10:30:00.000, so every view on one day gets the same
    // stamp.
    val calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 10)
        set(Calendar.MINUTE, 30)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    val dayStartMillis = calendar.timeInMillis
    val realm = RealmProvider.get()
    realm.write(AdStatisticsWriter(dayStartMillis, advId))
}
