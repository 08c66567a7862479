/*
 * Stores ad statistics parsed from JSON as Realm AdvStatistic records and turns stored records
 * into BannerSlide values for display. The companion holds position groups and slot lists, each
 * slot pairing a short code with a position name. saveAdvStatistics needs a MutableRealm, so it
 * runs inside a Realm write transaction. The suspend methods move calls to loaders defined
 * elsewhere onto Dispatchers.IO, and the instance methods also pass the helper itself to those
 * loaders.
 */
package com.tm.rentedex.ad

import com.tm.rentedex.R
import com.tm.rentedex.realmModels.AdvStatistic
import kotlin.Pair as QueryParam
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class AdvStatisticHelper {

    companion object {
        val sideBannerPositions = listOf("LEFT", "RIGHT", "NEWS", "BUSINESS")
        /**
         * Group reset together: a new ad saved for any of these five positions marks existing
         * records at all five.
         */
        val topAndSidePositions = listOf("TOP", "LEFT", "RIGHT", "NEWS", "BUSINESS")

        /**
         * QueryParam is kotlin.Pair, so first is the short code and second the position name.
         */
        val dashboardSlots = listOf(
            QueryParam("dt", "TOP"),
            QueryParam("dl", "LEFT"),
            QueryParam("dr", "RIGHT"),
            QueryParam("dashArticles", "NEWS"),
            QueryParam("dashProfiles", "BUSINESS"),
            QueryParam("db", "BOTTOM"),
            QueryParam("dashSlider", "SLIDER"),
        )

        val carSlots = listOf(
            QueryParam("ac", "CARS"),
            QueryParam("acf", "CARFILTERS"),
            QueryParam("ap", "PARTS"),
            QueryParam("apf", "PARTFILTERS"),
            QueryParam("apr", "PRODUCTS"),
            QueryParam("aprf", "PRODUCTFILTERS"),
            QueryParam("articleList", "NEWSLIST"),
        )

        val detailSlots = listOf(
            QueryParam("od", "OTHERDETAILS"),
            QueryParam("cd", "CARDETAILS"),
            QueryParam("pd", "PARTDETAILS"),
            QueryParam("articleDetail", "NEWSDETAILS"),
            QueryParam("articleDetailBot", "NEWSDETAILSBOTTOM"),
        )

        /**
         * Blank strings become null, and url also drops literal "null" text, which
         * saveAdvStatistics can store. Positions outside the five banner names, such as "BOTTOM"
         * or "SLIDER", get the chatbotban drawable.
         */
        fun AdvStatistic.toBannerSlide(): BannerSlide = BannerSlide(
            bannerUrl = bannerUrl?.takeIf { it.isNotBlank() },
            fallbackDrawableRes = when (position) {
                "TOP" -> R.drawable.topbanner
                "LEFT" -> R.drawable.leftbanner
                "RIGHT" -> R.drawable.rightbanner
                "NEWS" -> R.drawable.newsbanner
                "BUSINESS" -> R.drawable.businessbanner
                else -> R.drawable.chatbotban
            },
            title = title?.takeIf { it.isNotBlank() },
            positionInList = positionInList,
            advId = advId.takeIf { it.isNotBlank() },
            position = position.takeIf { it.isNotBlank() },
            url = url?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) },
            webview = webview,
        )

        /**
         * The list comes from loadPositionIndexes, run on the IO dispatcher.
         */
        suspend fun loadStatistics(query: String): List<Int> {
            return withContext(Dispatchers.IO) {
                loadPositionIndexes(query)
            }
        }

        suspend fun clearAdsAtPosition(position: String) {
            withContext(Dispatchers.IO) {
                recordAdClick(position)
            }
        }

        suspend fun hideAdsAtPosition(advId: String) {
            withContext(Dispatchers.IO) {
                writeAdViewTime(advId)
            }
        }

        /**
         * Also true for the text "null" in any case. org.json's isNull is true for missing keys as
         * well, so callers check has() first.
         */
        private fun isJsonValueNull(key: String, json: JSONObject): Boolean {
            return json.isNull(key) || json.optString(key).equals("null", ignoreCase = true)
        }

        /**
         * Null for a missing key, JSON null, blank text or "null", so callers can fall back to the
         * stored value with ?:.
         */
        private fun JSONObject.optNonEmptyString(key: String): String? {
            val value = if (has(key) && !isNull(key)) optString(key) else null
            return value?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        }

        /**
         * Entries that are not objects or lack a usable id are skipped. Example: position "LEFT"
         * with an unknown advId sets viewCountLocal = 1 on records at TOP, LEFT, RIGHT, NEWS and
         * BUSINESS, then adds the new record with 0. For "CARS", only CARS records are marked.
         */
        fun saveAdvStatistics(realm: MutableRealm, obj: JSONArray, position: String) {
            for (i in 0 until obj.length()) {
                val jsonObj = obj.optJSONObject(i) ?: continue
                val advId = jsonObj.optNonEmptyString("id") ?: continue
                // An advId that already exists is updated in place, and no other records are
                // marked.
                val newValue = realm.query<AdvStatistic>("advId == $0", advId)
                    .first()
                    .find() ?: run {
                    // Tek aktif ad mantigi: ilgili position'lardaki digerlerini pasife cek.
                    val positionsToClear = if (position in topAndSidePositions) {
                        topAndSidePositions
                    } else {
                        listOf(position)
                    }
                    positionsToClear.forEach { pos ->
                        realm.query<AdvStatistic>("position == $0", pos)
                            .find()
                            .forEach {
                                it.viewCountLocal = 1
                            }
                    }
                    realm.copyToRealm(AdvStatistic().apply {
                        this.advId = advId
                        viewCountLocal = 0
                    })
                }
                // Set only when present and not null. A value that is not a number gives 0 from
                // optInt.
                if (jsonObj.has("height") && !isJsonValueNull("height", jsonObj)) {
                    newValue.height = jsonObj.optInt("height")
                }

                if (jsonObj.has("width") && !isJsonValueNull("width", jsonObj)) {
                    newValue.width = jsonObj.optInt("width")
                }
                newValue.activeAdvId = jsonObj.optNonEmptyString("activeAdvId") ?: newValue.activeAdvId
                newValue.bannerUrl = jsonObj.optNonEmptyString("bannerUrl") ?: newValue.bannerUrl
                newValue.title = jsonObj.optNonEmptyString("title") ?: newValue.title
                if (jsonObj.has("gif") && !isJsonValueNull("gif", jsonObj)) {
                    newValue.gif = jsonObj.optBoolean("gif")
                }
                if (jsonObj.has("webview") && !isJsonValueNull("webview", jsonObj)) {
                    newValue.webview = jsonObj.optBoolean("webview")
                }

                // Unlike the other strings, url is copied whenever the key exists, even if it is
                // blank or "null".
                if (jsonObj.has("url")) {
                    newValue.url = jsonObj.optString("url")
                }

                newValue.adType = jsonObj.optNonEmptyString("oc") ?: newValue.adType
                // A "p" value that is not a number is stored as 0.
                if (jsonObj.has("p")) {
                    newValue.positionInList = jsonObj.optInt("p")
                }
                // Always overwritten, so a record takes the position of its most recent save.
                newValue.position = position
                // Kept unless the key exists. Values that cannot be read as a boolean give false.
                newValue.isAdmob = when {
                    jsonObj.has("isAdmob") -> jsonObj.optBoolean("isAdmob")
                    else -> newValue.isAdmob
                }
                // Set on every saved record, whether new or existing.
                newValue.justAdded = true
            }
        }
    }

    /**
     * Runs the lookup on IO and passes this helper to loadAdForPositionIndex.
     */
    suspend fun loadPageAdvs(index: Int, position: String): BannerSlide? {
        return withContext(Dispatchers.IO) {
            loadAdForPositionIndex(
                position,
                index, this@AdvStatisticHelper
            )
        }
    }

    suspend fun fetchPosition(position: String): BannerSlide? {
        return withContext(Dispatchers.IO) {
            loadFirstAdForPosition(position, this@AdvStatisticHelper)
        }
    }

    /**
     * Lets code outside the companion use the toBannerSlide extension.
     */
    fun mapStatistic(statistic: AdvStatistic): BannerSlide = statistic.toBannerSlide()

}
