// Waits in src/test/pending until MyCarProductDetailActivity and its tabs compile in the build
// (they need BaseLocalizedActivity, ApiRepository and the review classes); then it moves to
// src/test/java.
package com.tm.rentedex.myProducts.cars.detail

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.internal.mlkit_code_scanner.r3
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * My car's detail screen, opened as a row of My cars opens it (r3): with no server (the endpoints
 * are empty by the owner's rule) the detail tab ends in its error block, whose retry loads again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyCarDetailScreenTest {

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theDetailTabEndsInItsErrorBlockWithRetryWhenTheServerCannotBeReached() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = Robolectric.buildActivity(MyCarProductDetailActivity::class.java, r3.a(context, "42")).setup().get()
        val error = { activity.findViewById<View>(R.id.myCarInfoError) }
        waitFor { error()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error()!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.myCarInfoScroll).visibility)

        activity.findViewById<View>(R.id.myCarInfoRetry).performClick()
        waitFor { error()?.visibility == View.VISIBLE && !activity.getViewModel().uiStateFlow.value.isLoading }
        assertTrue(activity.getViewModel().uiStateFlow.value.error)
    }

    @Test
    fun theStoriesAndPaidOptionsTabsEndInTheirFailureStatesToo() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = Robolectric.buildActivity(MyCarProductDetailActivity::class.java, r3.a(context, "42")).setup().get()
        activity.findViewById<View>(R.id.myCarDetailTabOptions).performClick()
        waitFor { activity.findViewById<View>(R.id.myProductOptionsRetry)?.isShown == true }
        assertTrue(activity.findViewById<View>(R.id.myProductOptionsRetry).isShown)

        activity.findViewById<View>(R.id.myCarDetailTabStories).performClick()
        waitFor { activity.findViewById<View>(R.id.myStoryError)?.isShown == true }
        assertTrue(activity.findViewById<View>(R.id.myStoryError).isShown)
    }

    @Test
    fun aScreenWithoutAListingIdClosesAtOnce() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = Robolectric.buildActivity(MyCarProductDetailActivity::class.java, r3.a(context, " ")).setup().get()
        assertTrue(activity.isFinishing)
    }
}
