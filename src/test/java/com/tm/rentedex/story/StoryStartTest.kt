package com.tm.rentedex.story

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.dashboard.DashboardFragment
import com.tm.rentedex.dashboard.stories.StoryGroupItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home page's story strip, walked into from the launcher. */
@RunWith(RobolectricTestRunner::class)
class StoryStartTest {

    @Test
    fun aGroupOfTheHomePageStripOpensItsStoriesWhoseLoadEndsInTheErrorView() {
        val main = AppStart.main()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_main) as DashboardFragment
        // Without a server the groups' request fails and the strip stays hidden.
        AppStart.idleUntil(1_000) { false }
        assertEquals(View.GONE, home.binding.storiesList.visibility)

        // A group as the server lists it: the strip shows its ring, and a tap opens its stories.
        home.sectionAdapter.setItems(listOf(StoryGroupItem(5L, null, "Awtoulaglar", null, "cars", "CAR", true)))
        home.binding.storiesList.visibility = View.VISIBLE
        val strip = home.binding.storiesList
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        strip.layout(0, 0, 1080, 300)
        strip.getChildAt(0).performClick()

        val app = RuntimeEnvironment.getApplication()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, opened.component!!.className)
        assertEquals(5L, opened.getLongExtra(Params.STORY_ID, 0L))
        // Started from the home page, the story screen is not the first of its task.
        val stories: Activity = AppStart.above(StoryActivity::class.java, opened)
        assertTrue(AppStart.idleUntil { stories.findViewById<View>(R.id.storyError).visibility == View.VISIBLE })
        assertEquals(View.GONE, stories.findViewById<View>(R.id.storyVerticalRecycler).visibility)
    }

    @Test
    fun aStoryLinkRequestsItsStoryBeforeTheErrorView() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(app, StoryActivity::class.java).setData(Uri.parse("https://example.com/story/42"))
        val controller = Robolectric.buildActivity(StoryActivity::class.java, link).also { shadowOf(it.get()).setIsTaskRoot(false) }.create()
        val stories: Activity = controller.get()
        // The story's request is under way: the screen waits on it.
        assertEquals(View.VISIBLE, stories.findViewById<View>(R.id.storyLoading).visibility)
        assertEquals(View.GONE, stories.findViewById<View>(R.id.storyError).visibility)
        // Without a server it fails into the error view.
        controller.start().resume()
        assertTrue(AppStart.idleUntil { stories.findViewById<View>(R.id.storyError).visibility == View.VISIBLE })
    }
}
