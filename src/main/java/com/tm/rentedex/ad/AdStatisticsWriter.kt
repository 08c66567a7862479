/*
 * Implements a realm write block as a (MutableRealm) -> Unit, so an instance can be passed
 * wherever such a block is expected. The secondary constructor used picks the work: a non-null
 * advId means counting one view, otherwise the last viewed story item of a group is deleted. The
 * deletion mode reports its result through the caller's BooleanRef, which the caller can read once
 * the block has run.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.AdvViewTime
import com.tm.rentedex.realmModels.LastViewedStoryItem
import io.realm.kotlin.MutableRealm
import kotlin.jvm.internal.Ref.BooleanRef

internal class AdStatisticsWriter private constructor(
    private val advId: String?,
    private val timeBucket: Long,
    private val viewedStoryGroupId: Long,
    private val hasViewedUnlock: BooleanRef?
) : (MutableRealm) -> Unit {

    /** Counts one view of [advId] in the bucket starting at [timeBucket]. */
    constructor(timeBucket: Long, advId: String) : this(advId, timeBucket, 0L, null)

    /** Deletes the last viewed item of the story group and sets [hasViewedUnlock] when one was found. */
    constructor(viewedStoryGroupId: Long, hasViewedUnlock: BooleanRef) :
        this(null, 0L, viewedStoryGroupId, hasViewedUnlock)

    override fun invoke(realm: MutableRealm) {
        // Only the advId constructor sets a non-null advId, so this check alone separates the
        // modes; the return below keeps the deletion branch from running with the unused group id
        // 0.
        if (advId != null) {
            // When no AdvStatistic has this advId, nothing is recorded, not even a new bucket.
            realm.query(AdvStatistic::class, "advId == $0", advId).first().find()?.let { statistic ->
                statistic.viewCountLocal += 1
                val existingBucket = realm.query(
                    AdvViewTime::class,
                    "advStatistic.advId == $0 AND viewTime == $1",
                    advId,
                    timeBucket
                ).first().find()
                // Each ad keeps one AdvViewTime row per bucket, so a second view in bucket T
                // raises viewCount to 2 instead of adding a row.
                if (existingBucket != null) {
                    existingBucket.viewCount += 1
                } else {
                    realm.copyToRealm(AdvViewTime().apply {
                        viewTime = timeBucket
                        viewCount = 1
                        advStatistic = statistic
                    })
                }
            }
            return
        }

        realm.query(LastViewedStoryItem::class, "storyGroupId == $0", viewedStoryGroupId)
            .first()
            .find()
            ?.let { viewedItem ->
                realm.delete(viewedItem)
                hasViewedUnlock?.element = true
            }
    }
}
