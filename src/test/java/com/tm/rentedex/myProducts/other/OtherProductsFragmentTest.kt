/*
 * Drives the "other products" page of the My listings hub as a signed-in user. openOtherTab saves
 * a login, starts the main screen and picks the drawer section. It then returns the page once its
 * view binding exists. One test checks that a failed first page shows the publish prompt in place
 * of the list. The other follows a row's options sheet to the edit form and checks that the form's
 * failed load ends in its error view.
 */
package com.tm.rentedex.myProducts.other

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.MyProductOption
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The "other products" page of My listings, picked in the drawer. */
@RunWith(RobolectricTestRunner::class)
class OtherProductsFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openOtherTab(): OtherProductsFragment {
        SettingsStore(app).saveLogin("ann", "Bearer", "t-ann")
        val hub = AppStart.section(AppStart.main(), R.id.my_other_products)
        // The predicate holds the lookup until the fragment has a binding, so the tests can read
        // its views without a null check failing.
        return AppStart.page<OtherProductsFragment>(hub) { it.binding != null }
    }

    @Test
    fun theFirstPageEndsInThePublishPromptWhileTheServerIsUnset() {
        val page = openOtherTab()
        // The endpoints are empty by the owner's rule, so the page request fails.
        assertTrue(AppStart.idleUntil { page.binding!!.myProductsError.visibility == View.VISIBLE })
        // The error block's title is the publish prompt, not a generic error message.
        assertEquals(app.getString(R.string.publish_your_car), page.binding!!.myProductsErrorTitle.text.toString())
        assertEquals(View.GONE, page.binding!!.myProductsRecycler.visibility)
    }

    @Test
    fun aRowsEditOptionOpensTheFormWhoseLoadEndsInItsRetryView() {
        val page = openOtherTab()
        val row = OtherProductItem2(id = "42", title = "Sofa", description = "", city = "Ashgabat", time = "", options = listOf(MyProductOption("EDIT", "Edit")))
        // The row's options button.
        OtherProductItemAction(page, 2).invoke(row)
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its tag in the page's child fragment manager, which is where the
        // action shows it.
        val sheet = page.childFragmentManager.findFragmentByTag("my_other_product_options") as ProductOptionsDialogFragment
        // The row has a single EDIT option, so the container's first child is its button.
        sheet.requireView().findViewById<ViewGroup>(R.id.product_options_container).getChildAt(0).performClick()
        val form = AppStart.follow() as OtherProductFormActivity
        // The option's code reaches the form as its mode extra.
        assertEquals("EDIT", form.intent.getStringExtra("mode"))
        // Without a server the form's load fails: the error view shows and the form's scroll view
        // stays hidden.
        assertTrue(AppStart.idleUntil { form.binding.errorView.visibility == View.VISIBLE })
        assertEquals(View.GONE, form.binding.formScroll.visibility)
    }
}
