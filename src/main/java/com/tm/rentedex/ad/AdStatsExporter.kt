/*
 * Turns the ad statistics stored in Realm into a JSON payload for upload. Each non-AdMob statistic
 * needs a non-blank activeAdvId. For each such statistic, the newest 30 view records and newest 30
 * click records linked to its advId are read. The statistic adds one entry only if it has at least
 * one view or click record. Each record becomes a one-key object that maps its time, as a string,
 * to its count.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.AdvClickTime
import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.AdvViewTime
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import org.json.JSONArray
import org.json.JSONObject

/** Builds the ad statistics payload (the latest 30 views and clicks of every non-AdMob
 *  ad with an active advert id), or null when there is nothing to send. */
suspend fun exportStats(devId: String): JSONObject? {
    val realm = RealmProvider.get()

    val stats = realm.query<AdvStatistic>("isAdmob == false").find()

    val arrayObj = JSONArray()

    stats.forEach { stat ->

        stat.activeAdvId?.takeIf { !it.isBlank() }?.let { activeAdvId ->

            val viewTimeList = realm.query<AdvViewTime>(
                "advStatistic.advId == $0", stat.advId
            ).sort("viewTime", Sort.DESCENDING).limit(30).find()

            // Both queries match records on stat.advId, while the entry written below is labelled
            // with activeAdvId.
            val clickTimeList = realm.query<AdvClickTime>(
                "advStatistic.advId == $0", stat.advId
            ).sort("clickTime", Sort.DESCENDING).limit(30).find()

            // A qualifying ad with no views and no clicks adds nothing to the payload.
            if (viewTimeList.isNotEmpty() || clickTimeList.isNotEmpty()) {

                val viewTimeArray = JSONArray()

                viewTimeList.forEach {

                    // For example, a viewTime of 42 with a viewCount of 3 becomes {"42":3}.
                    viewTimeArray.put(JSONObject().put(it.viewTime.toString(), it.viewCount))

                }

                val clickTimeArray = JSONArray()

                clickTimeList.forEach {

                    clickTimeArray.put(JSONObject().put(it.clickTime.toString(), it.clickCount))

                }

                arrayObj.put(
                    JSONObject().put("activeAdvId", activeAdvId).put("views", viewTimeArray)
                        .put("clicks", clickTimeArray)
                )

            }

        }

    }

    // Null means no ad produced an entry, so there is nothing to send.
    if (arrayObj.length() == 0) return null

    // The result has the shape {"devId":…, "stats":[{"activeAdvId":…, "views":[…],
    // "clicks":[…]}]}.
    return JSONObject().put("devId", devId).put("stats", arrayObj)
}
