/*
 * Robolectric tests of my car's detail screen, opened as a tap on the MY_CAR_DETAIL push would
 * open it. With no server reachable, each test signs a seller in, builds the push's intent stack
 * and waits with AppStart.idleUntil for a tab to settle. Some tests then inject state straight
 * into the view model or a fragment to check drawing without the network. A last test checks that
 * a blank listing id closes the screen at once.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.detail.CarProductParser
import com.tm.rentedex.myProducts.common.MyCarStoryFragment
import com.tm.rentedex.myProducts.common.MyProductStoriesUiState
import com.tm.rentedex.notification.NotificationHelper
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.story.StoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // The detail belongs to a signed-in seller, so a login is stored before the push is
        // followed.
        SettingsStore(app).saveLogin("ann", "Bearer", "t-ann")
        val push = Intent().putExtra("type", "MY_CAR_DETAIL").putExtra("id", "42")
        // buildIntents gives the stack that the push opens; the last intent is the detail screen
        // itself.
        val target = NotificationHelper.buildIntents(app, push).last()
        // setup() drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MyCarProductDetailActivity::class.java, target).setup().get()
    }

    @Test
    fun thePushOpensTheDetailWhoseTabEndsInItsErrorBlockWithRetry() {
        val activity = openFromPush()
        val error = { activity.findViewById<View>(R.id.myCarInfoError) }
        // idleUntil runs the loopers until the condition holds and returns false if it never does,
        // hence the assertTrue.
        assertTrue(AppStart.idleUntil { error()?.visibility == View.VISIBLE })
        // With no detail loaded, renderState hides the scroll content.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.myCarInfoScroll).visibility)

        activity.findViewById<View>(R.id.myCarInfoRetry).performClick()
        // Both conditions are needed, because the error block stays visible only if the retry's
        // load has really ended.
        assertTrue(AppStart.idleUntil { error()?.visibility == View.VISIBLE && !activity.getViewModel().uiStateFlow.value.isLoading })
        assertTrue(activity.getViewModel().uiStateFlow.value.error)
    }

    @Test
    fun thePromotionAndStoriesTabsEndInTheirFailureStatesToo() {
        val activity = openFromPush()
        // The options tab loads the promotion page, which ends in its retry control.
        activity.findViewById<View>(R.id.myCarDetailTabOptions).performClick()
        assertTrue(AppStart.idleUntil { activity.findViewById<View>(R.id.myProductOptionsRetry)?.isShown == true })

        activity.findViewById<View>(R.id.myCarDetailTabStories).performClick()
        assertTrue(AppStart.idleUntil { activity.findViewById<View>(R.id.myStoryError)?.isShown == true })
        assertEquals(app.getString(R.string.loading_error_title), activity.findViewById<TextView>(R.id.myStoryErrorTitle).text.toString())
        assertTrue(activity.findViewById<View>(R.id.myStoryRetry).isShown)
    }

    @Test
    fun thePlayPauseButtonPausesAndResumesTheStoryVideo() {
        val activity = openFromPush()
        activity.findViewById<View>(R.id.myCarDetailTabStories).performClick()
        assertTrue(AppStart.idleUntil { activity.findViewById<View>(R.id.myStoryError)?.isShown == true })
        // Exactly one story fragment must exist once the stories tab is open.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MyCarStoryFragment>().single()
        val story = StoryItem(
            id = 7L, title = "Camry", subTitle = null, description = null, attrs = emptyList(), itemId = 42L, type = "CAR",
            profileId = null, imgUrl = null, imageUrls = emptyList(), videoUrl = "https://video/v.mp4", sortItem = null,
            likeCount = null, favCount = null, reviewCount = null, viewCount = null, shareUrl = null, reviewEnabled = false,
            enabled = true, audio = null, isLiked = false, isSaved = false,
        )
        // A story with a video is rendered directly, bypassing the failed load.
        fragment.renderState(MyProductStoriesUiState(isLoading = false, error = false, networkError = false, errorCode = null, loaded = true, story = story))
        // The player is created later, so the test waits for it before using it.
        assertTrue(AppStart.idleUntil { fragment.pagerAdapter.player != null })
        val player = fragment.pagerAdapter.player!!
        val button = activity.findViewById<View>(R.id.myStoryPlayPause)

        // The first click starts playback, and the content description switches to the pause
        // label.
        button.performClick()
        assertTrue(player.playWhenReady)
        assertEquals(app.getString(R.string.cd_pause), button.contentDescription)
        button.performClick()
        assertFalse(player.playWhenReady)
        assertEquals(app.getString(R.string.cd_play), button.contentDescription)
    }

    @Test
    fun aCarWithoutPhotosShowsItsDescription() {
        val activity = openFromPush()
        // The failed first load must settle first, or it could overwrite the state injected below.
        assertTrue(AppStart.idleUntil { !activity.getViewModel().uiStateFlow.value.isLoading })
        // A parsed car with a description and no images.
        val car = runBlocking { CarProductParser(app).parseWithLanguage("""{"id":"42","bn":"Toyota","dsc":"One owner"}""") }
        // The state is written to the view model directly; every other detail field is null or
        // false.
        activity.getViewModel().uiState.value = MyCarProductDetailUiState(isLoading = false, detail = MyCarProductDetail(car, null, null, null, false, null, null, null))
        // Idling the main looper delivers the new state to renderState.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("One owner", activity.findViewById<TextView>(R.id.myCarInfoDescription).text.toString())
    }

    @Test
    fun aScreenWithoutAListingIdClosesAtOnce() {
        // An id of a single space counts as no id.
        val activity = Robolectric.buildActivity(MyCarProductDetailActivity::class.java, MyCarProductDetailIntents.newIntent(app, " ")).setup().get()
        assertTrue(activity.isFinishing)
    }
}
