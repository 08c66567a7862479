/*
 * Opens OtherProductDetails above the main screen through AppStart.above and checks the fragment's
 * views. The intent comes either from NotificationHelper.buildIntents for a PRODUCT_DETAIL push or
 * from a browsable link. With no server, the load ends in the error view. openShowing waits for
 * that load to finish and then writes a parsed product into the view model's _state, so the steps
 * after it see a product without any request. The report state is read from a preference keyed by
 * ListingReportType.OTHER.
 */
package com.tm.rentedex.otherProduct.detail

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.common.listingReport.ListingReportType
import com.tm.rentedex.notification.NotificationHelper
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An other product's page, opened from a push or a listing link. */
@RunWith(RobolectricTestRunner::class)
class OtherProductDetailTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens [intent] as the second screen of a task above the main screen, as a push stacks it. */
    private fun open(intent: Intent): OtherProductDetailFragment {
        val activity = AppStart.above(OtherProductDetails::class.java, intent)
        // The cast fails the test if fragment_container holds any other fragment.
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as OtherProductDetailFragment
    }

    @Test
    fun aProductPushOpensItsPageWhichEndsInTheErrorViewWithRetry() {
        // The main screen is started first, since the detail page is opened above it.
        AppStart.main()
        val push = Intent().putExtra("type", "PRODUCT_DETAIL").putExtra("id", "42")
        val stack = NotificationHelper.buildIntents(ContextWrapper(app), push)
        // The last intent of the push's stack is the detail screen.
        assertEquals(OtherProductDetails::class.java.name, stack.last().component!!.className)

        val page = open(stack.last())
        val b = page.binding
        assertTrue(AppStart.idleUntil { b.otherProductDetailError.visibility == View.VISIBLE })
        // The error text is other_detail_no_connection, and the content is hidden.
        assertEquals(app.getString(R.string.other_detail_no_connection), b.otherProductDetailErrorText.text.toString())
        assertEquals(View.GONE, b.otherProductDetailContent.visibility)
        // Retry asks again and lands in the same state.
        b.otherProductDetailRetry.performClick()
        // Waiting for isLoading to be false as well makes the check follow the retry's request to
        // its end, not only see the earlier error view still showing.
        assertTrue(AppStart.idleUntil { b.otherProductDetailError.visibility == View.VISIBLE && !page.viewModel.stateFlow.value.isLoading })
    }

    /** Product 42's page from its push, showing [json] as the server would answer it. */
    private fun openShowing(json: String): OtherProductDetailFragment {
        AppStart.main()
        val push = Intent().putExtra("type", "PRODUCT_DETAIL").putExtra("id", "42")
        val page = open(NotificationHelper.buildIntents(ContextWrapper(app), push).last())
        // The first load is waited out before the product is written, so its result lands first.
        assertTrue(AppStart.idleUntil { !page.viewModel.stateFlow.value.isLoading })
        // Clearing loadError lets the page show the product in place of the error.
        page.viewModel._state.update { it.copy(product = OtherProductDetailParser(app).parseProduct(json), loadError = null) }
        // Idling lets the page draw the new state before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun callingASellerWhoseNumbersArentLoadedAsksForThemAndEndsInTheContactError() {
        // The product has only an id and a name, so no seller numbers are loaded.
        val page = openShowing("""{"id":"42","n":"Sofa"}""")
        page.binding.otherProductDetailCall.performClick()
        // The request for the numbers fails, and the contact error shows failure_try_again.
        assertTrue(AppStart.idleUntil { page.binding.otherProductDetailContactError.visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.failure_try_again), page.binding.otherProductDetailContactError.text.toString())
    }

    @Test
    fun aListingTheUserReportedShowsItsDescriptionButNoCallButton() {
        // commit writes before the page opens. The stored id "42" matches the product's id, so the
        // page counts as reported.
        SettingsStore(app).prefs.edit().putString(ListingReportType.OTHER.key, "42").commit()
        val page = openShowing("""{"id":"42","n":"Sofa","dsc":"Blue, three seats"}""")
        assertEquals("Blue, three seats", page.binding.otherProductDetailDescription.text.toString())
        assertEquals(View.VISIBLE, page.binding.otherProductDetailAbout.visibility)
        // The description section shows, but the call button stays hidden.
        assertEquals(View.GONE, page.binding.otherProductDetailCall.visibility)
    }

    @Test
    fun aListingLinkOpensTheProductNamedInItsPath() {
        // The product id is the last path segment; the query is not part of it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/tm/others/77?ref=share"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // This confirms that the manifest routes the link to OtherProductDetails.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(OtherProductDetails::class.java.name, target.name)

        val page = open(link.setClassName(app, target.name))
        // The id from the link's path reaches the fragment as its other_product_id argument.
        assertEquals("77", page.requireArguments().getString("other_product_id"))
    }
}
