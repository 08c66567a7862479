/*
 * Checks three car-detail parts, building them directly on a themed context where possible: the
 * photo adapter's page count and tap callback, the flags layout's measured height under an open
 * height spec, and PhoneCallHelper's dial and SMS intents. Only the call test builds an activity,
 * because starting other apps needs one whose shadow records the started intents.
 */
package com.tm.rentedex.carProduct.detail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.CarProductFlag
import com.tm.rentedex.carProduct.CarProductFlagsLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The car detail's own parts: its photo pager and its call/SMS starter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarDetailViewsTest {

    /**
     * Views are made against the app theme so that themed attributes resolve. A new wrapper is
     * made on each access.
     */
    private val themed get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun thePhotoPagerHasAPagePerImageAndReportsTheTappedPage() {
        var tapped = -1
        // The callback stores the tapped adapter position; the -1 above marks that no tap has
        // arrived yet.
        val adapter = CarGalleryAdapter { tapped = it }
        adapter.setImages(listOf("a.jpg", "b.jpg", "c.jpg"))
        assertEquals(3, adapter.itemCount)

        val list = RecyclerView(themed)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(themed)
        list.adapter = adapter
        // A measure and layout pass must happen before findViewHolderForAdapterPosition returns a
        // holder. 1080 by 1920 leaves room for at least the first page.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(0, tapped)
    }

    @Test
    fun aSimilarCarsFlagsAreAsTallAsTheirRowsWhenTheListLeavesTheHeightOpen() {
        val flags = CarProductFlagsLayout(themed)
        flags.setFlags(listOf(CarProductFlag("Credit", true), CarProductFlag("Swap", false)))
        // The width is fixed at 600 and the height is UNSPECIFIED, which is what a list passes
        // when it leaves the height open. The layout must then grow to fit its flags.
        flags.measure(
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        flags.layout(0, 0, 600, flags.measuredHeight)
        assertTrue(flags.getChildAt(1).bottom > 0)
        // The last flag's bottom equals the measured height, so no row is clipped and no space is
        // left below it.
        assertEquals(flags.getChildAt(1).bottom, flags.measuredHeight)
    }

    @Test
    fun callAndSmsOpenTheDialerAndTheMessagesAppWithThePlusNumber() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = PhoneCallHelper(activity)
        // dial returns true once an activity is started. The bare digits come back with a plus in
        // front inside the tel URI.
        assertTrue(helper.dial("99365123456"))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+99365123456", dial.data.toString())

        assertTrue(helper.sms("99365123456", "Is it still for sale?"))
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:+99365123456", sms.data.toString())
        // The message body travels in the sms_body extra, which messaging apps read as the
        // prefilled text.
        assertEquals("Is it still for sale?", sms.getStringExtra("sms_body"))
    }
}
