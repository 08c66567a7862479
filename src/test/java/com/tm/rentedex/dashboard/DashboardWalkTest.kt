/*
 * Walks the home page that AppStart.main opens. Before each test, Realm is opened and emptied,
 * then one slider ad (s1) and two featured products are stored through the same save calls the ads
 * download uses. home() sets a feeds event count, starts the main screen and idles until the
 * DashboardFragment in content_main has its featured-list adapter. Each test then clicks views and
 * waits with AppStart.idleUntil for a fragment, an activity or a Realm row to appear.
 */
package com.tm.rentedex.dashboard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdViewActivity
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.ad.saveStatsJson
import com.tm.rentedex.carProductPart.CarPartsFragment
import com.tm.rentedex.dashboard.featuredProduct.FeaturedJsonUtils
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductDialogFragment
import com.tm.rentedex.realmModels.AdvClickTime
import com.tm.rentedex.realmModels.AdvViewTime
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import java.time.Duration

/**
 * The home page that the main screen shows at start, with the ads and featured products that the
 * ads download keeps in Realm: grid and list, a section card, a featured product, a slider ad and
 * the statistics upload.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardWalkTest {

    @Before
    fun storeAdsAndFeatured() {
        RealmProvider.init()
        // Removing every row means click and view counts from earlier tests cannot add to this
        // test's numbers.
        RealmProvider.get().writeBlocking { deleteAll() }
        // Both saves finish before any screen starts reading them.
        runBlocking {
            AdvStatisticHelper().saveStatsJson(
                JSONObject("""{"dashSlider":[{"id":"s1","activeAdvId":"act-s1","bannerUrl":"https://example.org/s1.png","title":"Sale","url":"https://example.org/ad","webview":true,"p":0}]}""")
            )
            FeaturedJsonUtils().saveFeaturedProducts(
                JSONObject("""{"dashFeatured":[{"productId":"p1","type":"CAR","title":"Car one"},{"productId":"p2","type":"PART","title":"Part two"}]}""")
            )
        }
    }

    private fun home(): DashboardFragment {
        // The new-events count that the feeds fetch stored on an earlier run.
        RuntimeEnvironment.getApplication().getSharedPreferences("feeds", 0).edit().putInt("eventsCount", 150).commit()
        val main = AppStart.main()
        var home: DashboardFragment? = null
        // The fragment and its adapter appear asynchronously, so the fragment is looked up again
        // on each pass.
        AppStart.idleUntil {
            home = main.supportFragmentManager.findFragmentById(R.id.content_main) as? DashboardFragment
            // _binding is nullable, so this check can run before the fragment's view exists.
            home?._binding?.featuredList?.adapter != null
        }
        return requireNotNull(home)
    }

    /**
     * Depth-first search in child order for the first view with a click listener. Returns null
     * when none has one.
     */
    private fun firstClickable(view: View): View? {
        if (view.hasOnClickListeners()) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstClickable(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun theHomePageShowsTheStoredFeaturedProductsInAGridOrAList() {
        val binding = home().binding
        // A stored count of 150 is shown as "99+".
        assertEquals("99+", binding.eventsBadge.text.toString())
        assertEquals(View.VISIBLE, binding.featuredList.visibility)
        assertEquals(2, binding.featuredList.adapter!!.itemCount)
        // The grid starts with two columns.
        assertEquals(2, (binding.featuredList.layoutManager as GridLayoutManager).spanCount)
        binding.featuredListButton.performClick()
        // After the list button, either another layout manager or a grid of another span passes.
        assertTrue((binding.featuredList.layoutManager as? GridLayoutManager)?.spanCount != 2)
        binding.featuredGridButton.performClick()
        assertEquals(2, (binding.featuredList.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun aSectionCardWithoutAnAdOpensItsSectionAndMarksItRead() {
        val feeds = RuntimeEnvironment.getApplication().getSharedPreferences("feeds", 0)
        // A non-zero carEnjamsCount gives that section something unread to clear.
        feeds.edit().putLong("carEnjamsCount", 7L).commit()
        val home = home()
        // Only a slider ad was stored, so this card has no ad and opens its section.
        home.binding.featuredSecond.card.performClick()
        val main = home.requireActivity()
        assertTrue(AppStart.idleUntil { main.supportFragmentManager.findFragmentById(R.id.content_main) is CarPartsFragment })
        // The -1 default tells a missing key apart from a count reset to 0.
        assertEquals(0L, feeds.getLong("carEnjamsCount", -1L))
    }

    @Test
    fun aFeaturedProductOpensTheFeaturedDialog() {
        val home = home()
        val list = home.binding.featuredList
        // Measuring and laying out the list by hand, 1080 wide and up to 1920 high, makes it
        // create item views, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        requireNotNull(firstClickable(list.getChildAt(0))).performClick()
        // The featured dialog is added under the tag featured_product. The test waits until it is
        // resumed.
        assertTrue(AppStart.idleUntil { home.childFragmentManager.findFragmentByTag("featured_product")?.isResumed == true })
        assertTrue(home.childFragmentManager.findFragmentByTag("featured_product") is FeaturedProductDialogFragment)
    }

    @Test
    fun aSliderAdOpensItsPageAndCountsTheClick() {
        val home = home()
        var slide: View? = null
        // Slider views are added later and found by their tag slider_ad, so the test polls for
        // one.
        AppStart.idleUntil { slide = home._binding?.sliderGroup?.findViewWithTag<View>("slider_ad"); slide != null }
        requireNotNull(slide).findViewById<View>(R.id.advertImage).performClick()
        // Tapping the ad image must start AdViewActivity, the next activity that follow returns.
        assertTrue(AppStart.follow() is AdViewActivity)
        // The click is written to Realm asynchronously. After one tap there must be a single row
        // counting 1.
        assertTrue(AppStart.idleUntil { RealmProvider.get().query<AdvClickTime>().find().isNotEmpty() })
        assertEquals(1, RealmProvider.get().query<AdvClickTime>().find().single().clickCount)
    }

    @Test
    fun theStatisticsUploadWithoutAServerKeepsTheCounts() {
        // This runs before the main screen starts; afterwards there must be one AdvViewTime row
        // with viewCount 1.
        runBlocking { AdvStatisticHelper.hideAdsAtPosition("s1") }
        val main = AppStart.main()
        // The upload starts four seconds after the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The condition never holds, so this idles for the whole 2000 and lets the failed upload
        // finish.
        AppStart.idleUntil(2000) { false }
        // A failed upload neither closes the main screen nor clears the stored view count.
        assertTrue(!main.isFinishing)
        assertEquals(1, RealmProvider.get().query<AdvViewTime>().find().single().viewCount)
    }
}
