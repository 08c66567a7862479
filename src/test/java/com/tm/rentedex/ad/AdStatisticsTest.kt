/*
 * Drives AdvStatisticHelper against a real Realm that each test empties first. store() feeds a
 * downloaded JSON of ad slots to saveStatsJson, the view and click calls count per ad, and
 * exportStats builds the upload payload. Results are read both through the helper and by querying
 * the Realm models directly, so the tests pin down the stored rows as well as the answers.
 */
package com.tm.rentedex.ad

import android.app.Application
import com.tm.rentedex.realmModels.AdvClickTime
import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.AdvViewTime
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ad positions the ads download stores in Realm, the ad each slot shows, and the views and
 * clicks that the statistics upload sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdStatisticsTest {

    private val helper = AdvStatisticHelper()

    @Before
    fun emptyRealm() {
        // init must come before get; deleting every row keeps ads and counts from one test out of
        // the next.
        RealmProvider.init()
        RealmProvider.get().writeBlocking { deleteAll() }
    }

    /**
     * Blocks on the suspending save, so each store has finished before the next line reads Realm.
     */
    private fun store(json: String) = runBlocking { helper.saveStatsJson(JSONObject(json)) }

    @Test
    fun storedAdsAreShownInTheirSlotsWithBlankValuesDropped() = runBlocking {
        // Keys are slot codes: dl is read back as LEFT and ac as CARS, while the unknown key
        // stores nothing, so left1, car1 and car2 make the three rows counted below.
        store(
            """{"dl":[{"id":"left1","activeAdvId":"a-1","bannerUrl":"https://img/left.png","title":" ","url":"null","p":2,"webview":true}],
               "ac":[{"id":"car1","bannerUrl":"https://img/car.png","title":"Cars","url":"https://ad/car","p":4},
                     {"id":"car2","bannerUrl":"https://img/car2.png","p":1,"isAdmob":true}],
               "unknownSlot":[{"id":"x"}]}"""
        )

        val left = helper.fetchPosition("LEFT")!!
        assertEquals("left1", left.advId)
        assertEquals("https://img/left.png", left.bannerUrl)
        // A blank title and the text "null" as link count as absent; the slot's own banner is the fallback.
        assertNull(left.title)
        assertNull(left.url)
        assertTrue(left.webview)
        assertEquals(com.tm.rentedex.R.drawable.leftbanner, left.fallbackDrawableRes)

        // loadPageAdvs matches the stored p value, which is 4 for car1, so position 3 finds no ad.
        assertEquals("https://ad/car", helper.loadPageAdvs(4, "CARS")!!.url)
        assertNull(helper.loadPageAdvs(3, "CARS"))
        // AdMob rows take a slot in the list but not in the positions the list reserves.
        assertEquals(listOf(4), AdvStatisticHelper.loadStatistics("CARS"))
        // No dt key was sent, so TOP yields null rather than an ad from another slot.
        assertNull(helper.fetchPosition("TOP"))
        assertEquals(3, RealmProvider.get().query<AdvStatistic>().find().size)
    }

    @Test
    fun aSlotShowsItsLeastViewedAd() = runBlocking {
        store("""{"dl":[{"id":"l1","p":0}],"dr":[{"id":"r1","p":0}]}""")
        // The download resets the local counts; views raise them again.
        AdvStatisticHelper.hideAdsAtPosition("l1")
        AdvStatisticHelper.hideAdsAtPosition("l1")
        store("""{"dl":[{"id":"l1","p":0},{"id":"l2","p":0}],"dr":[{"id":"r1","p":0}]}""")
        AdvStatisticHelper.hideAdsAtPosition("l1")
        AdvStatisticHelper.hideAdsAtPosition("r1")

        // Local counts are now l1 1, l2 0 and r1 1, because the second download reset the two
        // earlier views of l1; l2 is the least viewed, both in LEFT and across the side positions.
        assertEquals("l2", helper.fetchPosition("LEFT")!!.advId)
        assertEquals("l2", loadFirstAdForPositions(AdvStatisticHelper.sideBannerPositions, helper)!!.advId)
        // Every ad of the slot comes back whatever its count; sorting keeps the check independent
        // of their order.
        assertEquals(listOf("l1", "l2"), loadAdsForPosition("LEFT", helper).mapNotNull { it.advId }.sorted())
    }

    @Test
    fun viewsAndClicksAreCountedPerDayAndSentForAdsWithAnActiveId() = runBlocking {
        store("""{"dt":[{"id":"top1","activeAdvId":"act-top"}],"db":[{"id":"bottom1"}],"dashSlider":[{"id":"s1","activeAdvId":"act-s1"}]}""")

        AdvStatisticHelper.hideAdsAtPosition("top1")
        AdvStatisticHelper.hideAdsAtPosition("top1")
        // Each hideAdsAtPosition call adds one view and each clearAdsAtPosition call adds one
        // click, as the counts below show: top1 ends with 2 views and 1 click.
        AdvStatisticHelper.clearAdsAtPosition("top1")
        // Counts of an ad without an active id stay local; unknown ids and blank ids are dropped.
        AdvStatisticHelper.hideAdsAtPosition("bottom1")
        AdvStatisticHelper.clearAdsAtPosition("missing")
        AdvStatisticHelper.hideAdsAtPosition(" ")

        val realm = RealmProvider.get()
        val views = realm.query<AdvViewTime>().find()
        // The two view rows belong to top1 and bottom1; the missing and blank ids made none.
        assertEquals(2, views.size)
        val topViews = views.single { it.advStatistic?.advId == "top1" }
        assertEquals(2, topViews.viewCount)
        assertEquals(1, realm.query<AdvClickTime>().find().single().clickCount)
        assertEquals(2, realm.query<AdvStatistic>("advId == $0", "top1").first().find()!!.viewCountLocal)

        val payload = exportStats("device-1")!!
        assertEquals("device-1", payload.getString("devId"))
        val stats = payload.getJSONArray("stats")
        // The slider ad has an active id but neither views nor clicks, so only the top ad goes.
        assertEquals(1, stats.length())
        val top = stats.getJSONObject(0)
        assertEquals("act-top", top.getString("activeAdvId"))
        // The upload keys each day's count by the stored viewTime as text; the click made on the
        // same day shares that key.
        val bucket = topViews.viewTime.toString()
        assertEquals(2, top.getJSONArray("views").getJSONObject(0).getInt(bucket))
        assertEquals(1, top.getJSONArray("clicks").getJSONObject(0).getInt(bucket))
    }

    @Test
    fun nothingToSendWithoutCountsAndAnAdTheServerDroppedGoesWithItsCounts() = runBlocking {
        store("""{"dl":[{"id":"old","activeAdvId":"act-old"}]}""")
        // With an active id but no views or clicks, exportStats returns null rather than an empty
        // stats array, yet the stored ad row alone makes hasAnyStatistics true.
        assertNull(exportStats("device-1"))
        assertTrue(hasAnyStatistics())
        AdvStatisticHelper.hideAdsAtPosition("old")

        // The next download lacks the ad: it and its views go, so nothing is left to send.
        store("""{"dl":[{"id":"new"}]}""")
        // Storing the same download twice still leaves a single row for new.
        store("""{"dl":[{"id":"new"}]}""")
        val realm = RealmProvider.get()
        assertEquals(listOf("new"), realm.query<AdvStatistic>().find().map { it.advId })
        assertTrue(realm.query<AdvViewTime>().find().isEmpty())
        assertNull(exportStats("device-1"))

        resetRealm()
        assertFalse(hasAnyStatistics())
    }
}
