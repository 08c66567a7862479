/*
 * Counts one click on an ad inside a single write transaction. It keeps one AdvClickTime row per
 * ad and day and increments that row on repeat clicks.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.AdvClickTime
import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.RealmProvider
import java.util.Calendar

suspend fun recordAdClick(advId: String) {
    // Blank ids return before any realm work.
    if (advId.isBlank()) return
    // Clicks are grouped under a fixed time of the current day
    val timeBucket = Calendar.getInstance()
        .apply {
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 30)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        .timeInMillis
    val realm = RealmProvider.get()
    realm.write {
        // An unknown advId records nothing and creates no bucket.
        query(AdvStatistic::class, "advId == $0", advId).first().find()?.let { statistic ->
            val existingBucket = query(
                AdvClickTime::class,
                "advStatistic.advId == $0 AND clickTime == $1",
                advId,
                timeBucket
            ).first().find()
            // Clicks at 08:00 and 22:15 on the same day both map to that day's 10:30 value, so the
            // second click finds the first click's row and raises clickCount to 2.
            if (existingBucket != null) {
                existingBucket.clickCount += 1
            } else {
                copyToRealm(AdvClickTime().apply {
                    clickTime = timeBucket
                    clickCount = 1
                    advStatistic = statistic
                })
            }
        }
    }
}
