/*
 * Opens the add form for other products the way a user does, through the hub page's floating
 * button. It then checks that publishing an incomplete form stops at the first missing field with
 * a toast. publish clicks submit and idles the main looper, so the toast is posted before it is
 * read. The fields are filled one at a time, so each press moves the gap forward: name, then
 * description, then city.
 */
package com.tm.rentedex.myProducts.other.form

import android.content.Context
import android.os.Looper
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.other.OtherProductsFragment
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The add/edit other-product form. */
@RunWith(RobolectricTestRunner::class)
class OtherProductFormActivityTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun publish(activity: OtherProductFormActivity) {
        activity.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAddButtonOpensTheFormWhichChecksTheFieldsInOrderAndStopsAtTheFirstGap() {
        SettingsStore(context).saveLogin("ann", "Bearer", "t-ann")
        val hub = AppStart.section(AppStart.main(), R.id.my_other_products)
        AppStart.page<OtherProductsFragment>(hub) { it.binding != null }.binding!!.myProductsFab.performClick()
        val activity = AppStart.follow() as OtherProductFormActivity

        // With every field empty, the first check to fail is the name.
        publish(activity)
        assertEquals(context.getString(R.string.other_form_name_required), ShadowToast.getTextOfLatestToast())

        // Text in categoryRow satisfies the name check, so the next press stops at the
        // description.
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
        // An EDIT mode with an id of only spaces makes setup finish the form.
        assertTrue(Robolectric.buildActivity(OtherProductFormActivity::class.java, OtherProductFormIntents.newIntent(context, "EDIT", "  ")).setup().get().isFinishing)
    }
}
