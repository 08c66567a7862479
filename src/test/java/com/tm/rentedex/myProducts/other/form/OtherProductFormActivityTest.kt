// Waits in src/test/pending until OtherProductFormActivity compiles in the build (it needs
// BaseLocalizedActivity and the shared Q3_2.c); then it moves to src/test/java unchanged.
package com.tm.rentedex.myProducts.other.form

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.internal.mlkit_code_scanner.B3_2
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The add/edit other-product form, opened with the intent My listings builds for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherProductFormActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun open(mode: String, productId: String?) =
        Robolectric.buildActivity(OtherProductFormActivity::class.java, B3_2.d(context, mode, productId)).setup()

    private fun publish(activity: OtherProductFormActivity) {
        activity.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun publishingChecksTheFieldsInOrderAndStopsAtTheFirstGap() {
        val activity = open("CREATE", null).get()
        publish(activity)
        assertEquals(context.getString(R.string.other_form_name_required), ShadowToast.getTextOfLatestToast())

        activity.binding.categoryRow.setText("Sofa")
        publish(activity)
        assertEquals(context.getString(R.string.other_form_description_required), ShadowToast.getTextOfLatestToast())

        // Name and description given: the missing city is the next gap.
        activity.binding.dataPrivacyRow.setText("Hardly used")
        publish(activity)
        assertEquals(context.getString(R.string.form_city_required), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEditWithoutAListingIdClosesTheForm() {
        assertTrue(open("EDIT", "  ").get().isFinishing)
    }

    @Test
    fun loadingTheListingToEditEndsInTheRetryViewWhileTheServerIsUnset() {
        val activity = open("EDIT", "42").get()
        // The endpoints are empty by the owner's rule, so the request fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.binding.errorView.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, activity.binding.errorView.visibility)
        assertEquals(View.GONE, activity.binding.formScroll.visibility)
    }
}
