package com.tm.rentedex.ad

import com.tm.rentedex.ad.AdvStatisticHelper.Companion.saveAdvStatistics
import com.tm.rentedex.realmModels.AdvClickTime
import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.AdvViewTime
import com.tm.rentedex.realmModels.RealmProvider
import org.json.JSONObject

/**
 * Stores the ads of every known slot of the JSON in a single realm write. This is the body that
 * app.sync.CaseDispatchFunction holds as its case 2, written where it is used.
 */
suspend fun AdvStatisticHelper.saveStatsJson(json: JSONObject) {
    val realm = RealmProvider.get()
    realm.write {
        val slots = AdvStatisticHelper.dashboardSlots + AdvStatisticHelper.carSlots + AdvStatisticHelper.detailSlots
        for ((k, type) in slots) {
            // A missing key, or a key whose value is not a JSON array, leaves that slot's stored
            // statistics untouched.
            val arr = json.optJSONArray(k) ?: continue
            saveAdvStatistics(this, arr, type)
        }
        // Rows saved by an earlier run (justAdded cleared since) that the server no longer sent
        // are dropped, with their view and click rows first.
        val fromServer = query(AdvStatistic::class, "justAdded == false AND isAdmob == false").find()
        for (advStatistic in fromServer) {
            delete(query(AdvViewTime::class, "advStatistic.advId == $0", advStatistic.advId).find())
            delete(query(AdvClickTime::class, "advStatistic.advId == $0", advStatistic.advId).find())
        }
        delete(fromServer)
        // Clearing the flag makes these rows eligible for deletion on the next run.
        for (advStatistic in query(AdvStatistic::class, "isAdmob == false").find()) {
            advStatistic.justAdded = false
        }
        for (advStatistic in query(AdvStatistic::class, "TRUEPREDICATE").find()) {
            advStatistic.viewCountLocal = 0
        }
    }
}
