// Waits in src/test/pending until MyOtherProductDetailActivity compiles in the build (it needs
// BaseLocalizedActivity and its tabs' shared helpers); then it moves to src/test/java unchanged.
package com.tm.rentedex.myProducts.other.detail

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.internal.mlkit_code_scanner.A3_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My other product's detail, opened with the intent a row of My listings builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyOtherProductDetailActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theTabsSwitchTheDetailPages() {
        val activity = Robolectric.buildActivity(MyOtherProductDetailActivity::class.java, A3_2.b(context, "42")).setup().get()
        activity.binding.myOtherDetailTabOptions.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.binding.viewPager.currentItem)
        activity.binding.myOtherDetailTabStories.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.binding.viewPager.currentItem)
    }

    @Test
    fun aBlankListingIdClosesTheScreen() {
        assertTrue(Robolectric.buildActivity(MyOtherProductDetailActivity::class.java, A3_2.b(context, " ")).setup().get().isFinishing)
    }
}
