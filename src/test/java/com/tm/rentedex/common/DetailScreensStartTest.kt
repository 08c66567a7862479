/*
 * Covers two things reachable from a part's detail screen, the full-screen photo viewer and the
 * report sheet, both starting from a push intent built by NotificationHelper. The shared setup
 * waits for the detail's load to fail. It then writes a parsed product straight into the view
 * model's mutable state, so the detail renders two photos with no network. Each test clicks a view
 * and idles until the target fragment is found by its tag and has been given a view.
 */
package com.tm.rentedex.common

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProductPart.detail.CarProductPartDetails
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment
import com.tm.rentedex.carProductPart.detail.ProductRepository
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.common.listingReport.ListingReportDialog
import com.tm.rentedex.notification.NotificationHelper
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The full-screen viewer and the listing report, opened from a part's detail screen as a tapped
 * PART_DETAIL push opens it. Without a server the detail's load fails; the listing is then handed
 * to the screen as the server would send it, parsed by the app's own parser.
 */
@RunWith(RobolectricTestRunner::class)
class DetailScreensStartTest {

    private fun openPartDetailWithTwoPhotos(): ProductPartDetailFragment {
        val app = RuntimeEnvironment.getApplication()
        // The main screen is started first, to match the first intent of the push stack.
        AppStart.main()
        val push = Intent().putExtra("type", "PART_DETAIL").putExtra("id", "42")
        val activity = AppStart.above(CarProductPartDetails::class.java, NotificationHelper.buildIntents(app, push).last())
        val detail = activity.supportFragmentManager.findFragmentById(R.id.part_detail_container) as ProductPartDetailFragment
        // Waiting for the failure means the load has ended before its state is replaced below.
        assertTrue(AppStart.idleUntil { detail.viewModel.uiState.value.loadError != null })

        // The JSON uses the server's short keys and carries two image URLs, which become the two
        // pages the assertions count.
        val product = ProductRepository(app).parseProduct(
            """{"id":"42","name":"Brake pads","pd":"01.12.2026","vc":"10","description":"New",
               "imgs":["https://img/1.jpg","https://img/2.jpg"]}"""
        )
        // isLoading and loadError are cleared in the same update that sets the product, so the
        // screen draws the content instead of the error.
        detail.viewModel.mutableState.update { it.copy(isLoading = false, loadError = null, product = product) }
        assertTrue(AppStart.idleUntil { detail.imageAdapter.itemCount == 2 })
        return detail
    }

    @Test
    fun aTappedPhotoOfTheDetailOpensTheFullScreenViewerOnIt() {
        val detail = openPartDetailWithTwoPhotos()
        // The pager's first child is its inner RecyclerView. It is laid out at 1080 by 800 so that
        // the view holder for page 0 exists.
        val pages = detail.binding.carProductPartDetailImages.getChildAt(0) as RecyclerView
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        pages.layout(0, 0, 1080, 800)
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        var viewer: HeroImageViewerFragment? = null
        assertTrue(AppStart.idleUntil {
            // The viewer is looked up in the detail's parent manager under that tag, and the loop
            // keeps the last lookup for the assertions after it.
            viewer = detail.parentFragmentManager.findFragmentByTag("HeroImageFullscreenFragment") as? HeroImageViewerFragment
            viewer?.binding != null
        })
        // Two pages match the two photos, and tapping page 0 opens the viewer on page 0.
        assertEquals(2, viewer!!.binding!!.viewPager.adapter!!.itemCount)
        assertEquals(0, viewer!!.binding!!.viewPager.currentItem)
        assertEquals(View.VISIBLE, viewer!!.binding!!.rotateButton.visibility)
    }

    @Test
    fun theDetailsReportButtonOpensTheReportSheetForThePart() {
        val detail = openPartDetailWithTwoPhotos()
        detail.binding.carProductPartDetailReport.performClick()

        var sheet: ListingReportDialog? = null
        assertTrue(AppStart.idleUntil {
            // The sheet is looked up in the activity's fragment manager under "listing_report",
            // and the test waits until it has a view.
            sheet = detail.requireActivity().supportFragmentManager.findFragmentByTag("listing_report") as? ListingReportDialog
            sheet?.view != null
        })
        // The sheet's arguments carry the id from the injected JSON and the listing kind "PART".
        assertEquals("42", sheet!!.requireArguments().getString("product_id"))
        assertEquals("PART", sheet!!.requireArguments().getString("kind"))
        assertEquals(View.VISIBLE, sheet!!.requireView().findViewById<View>(R.id.listing_report_send).visibility)
    }
}
