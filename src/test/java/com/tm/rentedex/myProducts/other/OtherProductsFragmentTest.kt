// Waits in src/test/pending until OtherProductsFragment compiles in the build (its rows need the
// business adapter and the shared z3_2 row binder); then it moves to src/test/java unchanged.
package com.tm.rentedex.myProducts.other

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "other products" page of My listings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherProductsFragmentTest {

    @Test
    fun theFirstPageEndsInThePublishPromptWhileTheServerIsUnset() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val page = OtherProductsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The endpoints are empty by the owner's rule, so the page request fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (page.binding!!.myProductsError.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, page.binding!!.myProductsError.visibility)
        assertEquals(activity.getString(R.string.publish_your_car), page.binding!!.myProductsErrorTitle.text.toString())
        assertEquals(View.GONE, page.binding!!.myProductsRecycler.visibility)
    }
}
