/*
 * Uploads the locally counted view and click totals of business ads, then deletes those Realm rows
 * and records the send time in settingsPrefs. It runs as an extension of OtherProductRepository2
 * and uses its settingsPrefs and apiClient. The result is false only when the request throws or
 * the reply lacks a true status, while skipped or empty runs report true.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.realmModels.BusinessAdvStatistic
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

suspend fun OtherProductRepository2.uploadBusinessStats(devId: String): Boolean {
    // Stats are uploaded at most once every 25 hours
    val sentAt = settingsPrefs.prefs.getLong("businessStatsSentAt", 0L)
    // 25 * 60 * 60 * 1000 = 90,000,000 ms. A stored 0 means nothing was ever sent, so the first
    // call always gets past this check.
    if (sentAt > 0 && System.currentTimeMillis() - sentAt < 25 * 60 * 60 * 1000L) return true

    val realm = RealmProvider.get()
    val statsWithViews = realm.query<BusinessAdvStatistic>("viewCount > 0").find()
    val items = statsWithViews.map { Triple(it.id, it.pId, Pair(it.viewCount, it.clickCount)) }
    if (items.isEmpty()) return true

    // Every count is keyed by today's local date at 10:30:00.000, as a millisecond string,
    // whatever day the views were counted.
    val todayTs = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 10)
        set(Calendar.MINUTE, 30)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis.toString()
    val statsArr = JSONArray()
    items.forEach { (_, pId, q) ->
        val (views, clicks) = q
        val item = JSONObject()
            .put("pId", pId)
            .put("views", JSONArray().put(JSONObject().put(todayTs, views)))
        if (clicks > 0) item.put("clicks", JSONArray().put(JSONObject().put(todayTs, clicks)))
        statsArr.put(item)
    }
    val body = JSONObject().put("devId", devId).put("stats", statsArr)

    val success = try {
        JSONObject(apiClient.postJson("path.save_adv_stat_list_v1", body = body.toString()))
            .optBoolean("status")
    } catch (e: Exception) { false }

    if (!success) return false

    val ids = items.map { it.first }
    // Rows are removed by the ids captured before the upload, and the send time is saved only
    // after this write.
    realm.write {
        ids.forEach { id ->
            query<BusinessAdvStatistic>("id == \$0", id).first().find()?.let { delete(it) }
        }
    }
    settingsPrefs.prefs.edit().putLong("businessStatsSentAt", System.currentTimeMillis()).apply()
    return true
}
