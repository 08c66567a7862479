package com.tm.rentedex.myProducts.cars.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.detail.CarProductParser
import com.tm.rentedex.notification.NotificationHelper
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * My car's detail screen, opened by the MY_CAR_DETAIL push: with no server (the endpoints are
 * empty by the owner's rule) each tab ends in its own failure state.
 */
@RunWith(RobolectricTestRunner::class)
class MyCarDetailScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The screen that a tap on the MY_CAR_DETAIL push opens for the signed-in seller. */
    private fun openFromPush(): MyCarProductDetailActivity {
        SettingsStore(app).saveLogin("ann", "Bearer", "t-ann")
        val push = Intent().putExtra("type", "MY_CAR_DETAIL").putExtra("id", "42")
        val target = NotificationHelper.buildIntents(app, push).last()
        return Robolectric.buildActivity(MyCarProductDetailActivity::class.java, target).setup().get()
    }

    @Test
    fun thePushOpensTheDetailWhoseTabEndsInItsErrorBlockWithRetry() {
        val activity = openFromPush()
        val error = { activity.findViewById<View>(R.id.myCarInfoError) }
        assertTrue(AppStart.idleUntil { error()?.visibility == View.VISIBLE })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.myCarInfoScroll).visibility)

        activity.findViewById<View>(R.id.myCarInfoRetry).performClick()
        assertTrue(AppStart.idleUntil { error()?.visibility == View.VISIBLE && !activity.getViewModel().uiStateFlow.value.isLoading })
        assertTrue(activity.getViewModel().uiStateFlow.value.error)
    }

    @Test
    fun thePromotionAndStoriesTabsEndInTheirFailureStatesToo() {
        val activity = openFromPush()
        activity.findViewById<View>(R.id.myCarDetailTabOptions).performClick()
        assertTrue(AppStart.idleUntil { activity.findViewById<View>(R.id.myProductOptionsRetry)?.isShown == true })

        activity.findViewById<View>(R.id.myCarDetailTabStories).performClick()
        assertTrue(AppStart.idleUntil { activity.findViewById<View>(R.id.myStoryError)?.isShown == true })
        assertEquals(app.getString(R.string.loading_error_title), activity.findViewById<TextView>(R.id.myStoryErrorTitle).text.toString())
        assertTrue(activity.findViewById<View>(R.id.myStoryRetry).isShown)
    }

    @Test
    fun aCarWithoutPhotosShowsItsDescription() {
        val activity = openFromPush()
        assertTrue(AppStart.idleUntil { !activity.getViewModel().uiStateFlow.value.isLoading })
        val car = runBlocking { CarProductParser(app).parseWithLanguage("""{"id":"42","bn":"Toyota","dsc":"One owner"}""") }
        activity.getViewModel().uiState.value = MyCarProductDetailUiState(isLoading = false, detail = MyCarProductDetail(car, null, null, null, false, null, null, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("One owner", activity.findViewById<TextView>(R.id.myCarInfoDescription).text.toString())
    }

    @Test
    fun aScreenWithoutAListingIdClosesAtOnce() {
        val activity = Robolectric.buildActivity(MyCarProductDetailActivity::class.java, MyCarProductDetailIntents.newIntent(app, " ")).setup().get()
        assertTrue(activity.isFinishing)
    }
}
