package com.tm.rentedex.ad

import app.sync.CaseDispatchFunction
import com.tm.rentedex.realmModels.RealmProvider
import org.json.JSONObject

/**
 * This helper, case 2 and the JSON go into a single realm write.
 */
suspend fun AdvStatisticHelper.saveStatsJson(json: JSONObject) {
    val realm = RealmProvider.get()
    realm.write(CaseDispatchFunction(this, 2, json))
}
