/*
 * Robolectric tests of watching, commenting on and editing a listing's story, all started with one
 * fixed StoryItem. Realm is emptied before each test. With no server, a like, the comment load and
 * a save each end in their failure states. A native-graphics test draws the song trim view and
 * checks that its pattern is painted over the accent colour.
 */
package com.tm.rentedex.story

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.story.edit.EditStoryActivity
import com.tm.rentedex.story.edit.StoryAudioPickerFragment
import com.tm.rentedex.story.edit.StoryAudioTrimView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Watching a listing's story, its comments, and editing it (as My listings opens both screens
 * with the story); with no server, a like, the comments and a save end in their failure states.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryScreensTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The fixture has two images and one attribute, reviews enabled, and is neither liked nor
     * saved.
     */
    private val story = StoryItem(
        id = 12L, title = "Toyota Camry", subTitle = "Ashgabat", description = "2019, white",
        attrs = listOf(StoryAttr("Year", "2019")), itemId = 900L, type = "CAR", profileId = null,
        imgUrl = null, imageUrls = listOf("https://img/1.jpg", "https://img/2.jpg"), videoUrl = null,
        sortItem = 3L, likeCount = "4", favCount = "1", reviewCount = "2", viewCount = "10", shareUrl = null,
        reviewEnabled = true, enabled = true, audio = null, isLiked = false, isSaved = false,
    )

    @Before
    fun emptyRealm() {
        // A fresh process and an empty Realm keep stored data from one test out of the next.
        AppStart.freshProcess()
        RealmProvider.init()
        RealmProvider.get().writeBlocking { deleteAll() }
    }

    /**
     * idleUntil wrapped in an assertion, so a timeout fails with a message.
     */
    private fun idleUntil(done: () -> Boolean) = assertTrue("the screen never got there", AppStart.idleUntil(done = done))

    private fun openStory(): StoryActivity {
        val activity = AppStart.above(StoryActivity::class.java, Intent(context, StoryActivity::class.java).putExtra("storyItem", story))
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.storyVerticalRecycler)
        // An exact 1080 by 1920 layout makes the RecyclerView create and bind the story's view
        // holder, which tests reach through viewHolders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aStoryShowsItsPagesAndALikeNeedsSigningInThenTheServer() {
        val activity = openStory()
        val holder = activity.verticalAdapter.viewHolders.single()
        assertEquals(story, holder.currentStory)
        assertEquals("Toyota Camry", holder.binding.footerText.text.toString())
        // Each image URL becomes one pager page.
        assertEquals(2, holder.pagerAdapter.itemCount)
        assertEquals(2, holder.binding.detailsLayout.childCount)

        holder.binding.favoriteButton.performClick()
        // Unsigned, a like only shows the sign-in toast.
        assertEquals(context.getString(R.string.login_first), ShadowToast.getTextOfLatestToast())

        com.tm.rentedex.settings.SettingsStore(context).saveLogin("user@example.com", "Bearer", "token")
        holder.binding.favoriteButton.performClick()
        // Signed in, the button is disabled while the like request runs, then enabled again once
        // it fails.
        assertFalse(holder.binding.favoriteButton.isEnabled)
        idleUntil { holder.binding.favoriteButton.isEnabled }
        // The failed request leaves the story unliked.
        assertFalse(holder.currentStory!!.isLiked)
    }

    @Test
    fun theCommentsSheetOpensAndItsLoadFailsWithAMessage() {
        val activity = openStory()
        val holder = activity.verticalAdapter.viewHolders.single()
        // This button opens the comments sheet under the StoryComments tag.
        holder.binding.shareButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("StoryComments") as StoryCommentsFragment
        // The sheet is keyed by the story's itemId, 900, as a string.
        assertEquals("900", sheet.productId)
        idleUntil { !sheet.isLoading }
        // A failed comment load ends in a toast.
        assertNotNull(ShadowToast.getLatestToast())
    }

    @Test
    fun editingAStoryListsItsPagesOpensTheSongPickerAndASaveEndsInTheError() {
        val activity = AppStart.above(EditStoryActivity::class.java, Intent(context, EditStoryActivity::class.java).putExtra("storyItem", story))
        // The edit screen lists the story's image URLs as media items, in order.
        assertEquals(listOf("https://img/1.jpg", "https://img/2.jpg"), activity.mediaItems.map { it.url })
        assertEquals(View.VISIBLE, activity.binding.rootLayout.visibility)

        // A tap on this layout opens the song picker, which is then dismissed at once so the save
        // can be tried.
        activity.binding.rootLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("SelectStoryAudio") is StoryAudioPickerFragment)
        activity.supportFragmentManager.findFragmentByTag("SelectStoryAudio")!!.let { (it as StoryAudioPickerFragment).dismissNow() }

        activity.binding.endText.performClick()
        // The save ends with the dialog's done button visible and loading off.
        idleUntil { activity.dialogViews?.doneButton?.visibility == View.VISIBLE }
        assertFalse(activity.isLoading)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSongTrackShowsItsPatternOverTheAccent() {
        val view = StoryAudioTrimView(context)
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 300, 200)
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The track's vertical middle in pixels: density times (8 + 65/2), so 40 at a density of
        // 1.
        val trackMiddle = (context.resources.displayMetrics.density * (8f + 65f / 2f)).toInt()
        assertNotEquals(context.getColor(R.color.trim_color_accent), bitmap.getPixel(150, trackMiddle))
    }
}
