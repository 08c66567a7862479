/*
 * Walks into the reviews screen the way a signed-in user does and checks how its inbox pages end
 * when no server answers. Each test saves a login, taps the profile row that leads to the reviews,
 * and takes the started ReviewsActivity from AppStart.follow. Because a page loads asynchronously,
 * its fragment is searched for among the activity's fragments until its root layout becomes
 * visible. The second test writes a loaded page straight into the activity's view model, then
 * forces a reset load, so the error view has to replace a non-empty list.
 */
package com.tm.rentedex.review

import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My reviews, opened from the profile's row: both inbox pages, and the first one ends in its no-connection view. */
@RunWith(RobolectricTestRunner::class)
class ReviewsWalkTest {

    @Test
    fun theInboxFromTheProfileEndsInItsNoConnectionView() {
        SettingsStore(RuntimeEnvironment.getApplication()).saveLogin("user@example.com", "Bearer", "token")
        AppStart.profile().binding.infoLayout.performClick()
        val reviews = AppStart.follow() as ReviewsActivity
        // The pager holds two pages, and the first fragment found carries the page argument
        // incoming.
        assertEquals(2, reviews.binding.viewPager.adapter!!.itemCount)
        var inbox: ReviewInboxFragment? = null
        // The lookup runs inside the loop because the pager may not have attached the fragment
        // yet, and inbox keeps the last one found for the checks below.
        assertTrue(AppStart.idleUntil {
            inbox = reviews.supportFragmentManager.fragments.filterIsInstance<ReviewInboxFragment>().firstOrNull()
            inbox?.binding?.rootLayout?.visibility == View.VISIBLE
        })
        // While the error view shows, the list is hidden and the title is the network error
        // string.
        assertEquals(View.GONE, inbox!!.binding!!.itemList.visibility)
        assertEquals(reviews.getString(com.tm.rentedex.R.string.network_error_title), inbox!!.binding!!.primaryText.text.toString())
        assertEquals("incoming", inbox!!.requireArguments().getString("page"))

        // The second chip turns to my own reviews, which end in the same view.
        var chip: View? = null
        // The chip row is filled only after layout, so its second child is polled until it exists.
        AppStart.idleUntil { chip = reviews.binding.recyclerList.getChildAt(1); chip != null }
        chip!!.performClick()
        assertTrue(AppStart.idleUntil { reviews.binding.viewPager.currentItem == 1 })
        // Switching pages does not reuse the first fragment, so the check accepts any fragment
        // whose page argument is outgoing and whose error view has become visible.
        assertTrue(AppStart.idleUntil {
            reviews.supportFragmentManager.fragments.filterIsInstance<ReviewInboxFragment>()
                .any { it.requireArguments().getString("page") == "outgoing" && it.binding?.rootLayout?.visibility == View.VISIBLE }
        })
    }

    @Test
    fun aFailedPullToRefreshOfAPageWithReviewsEndsInItsNoConnectionView() {
        SettingsStore(RuntimeEnvironment.getApplication()).saveLogin("user@example.com", "Bearer", "token")
        AppStart.profile().binding.infoLayout.performClick()
        val reviews = AppStart.follow() as ReviewsActivity
        var inbox: ReviewInboxFragment? = null
        assertTrue(AppStart.idleUntil {
            inbox = reviews.supportFragmentManager.fragments.filterIsInstance<ReviewInboxFragment>().firstOrNull()
            inbox?.binding?.rootLayout?.visibility == View.VISIBLE
        })
        // The page shows a review; a pull to refresh empties it and its request fails.
        val review = OtherProductReview("r1", "Good sofa", "Aman", 1, 0, "2026-12-01", "ACTIVE", false, true, null, "42", null, "OTHER", null)
        // A page with one item and no error hides the error view, as the next wait checks, which
        // gives the refresh a non-empty state to start from.
        reviews.viewModel.updatePage("incoming") { it.copy(items = listOf(review), error = null, loaded = true) }
        assertTrue(AppStart.idleUntil { inbox!!.binding!!.rootLayout.visibility == View.GONE })
        // With reset = true the page is emptied before the request, so the failed request leaves
        // no list and the error view comes back.
        reviews.viewModel.loadReviews("incoming", reset = true)
        assertTrue(AppStart.idleUntil { inbox!!.binding!!.rootLayout.visibility == View.VISIBLE })
        assertEquals(View.GONE, inbox!!.binding!!.itemList.visibility)
        assertEquals(reviews.getString(com.tm.rentedex.R.string.network_error_title), inbox!!.binding!!.primaryText.text.toString())
    }
}
