/*
 * Opens product 42's page as a push does, then writes a product with two reviews into the view
 * model's state: r1 by the current user and r2 by someone else. row lays out the review list so
 * that a ReviewViewHolder exists at the given position. The tests tap its menu or reaction buttons
 * and read the AlertDialog, the latest toast or the view model's reviewActionMessage. The menu
 * items depend on the saved login and on the review's own flags. Every request fails without a
 * server, and the tests check that the page reports this and keeps its reviews.
 */
package com.tm.rentedex.otherProduct.detail

import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The review actions of an other product's page: the parts done on the device before each request
 * (sign-in checks, the action menus) and the message the page shows when the request fails.
 */
@RunWith(RobolectricTestRunner::class)
class OtherProductReviewActionsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * mine sets one flag and its negation sets the next; every other field is the same for both
     * reviews.
     */
    private fun review(id: String, mine: Boolean) = OtherProductReview(
        id, "Good sofa", "Aman", 1, 0, "2026-12-01", "ACTIVE", mine, !mine, null, "42", null, "OTHER", null,
    )

    /** The page of product 42 as the push opens it, showing the product and its reviews as the server would answer them. */
    private fun openWithReviews(): OtherProductDetailFragment {
        AppStart.main()
        val push = Intent().putExtra("type", "PRODUCT_DETAIL").putExtra("id", "42")
        val activity = AppStart.above(OtherProductDetails::class.java, NotificationHelper.buildIntents(ContextWrapper(app), push).last())
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as OtherProductDetailFragment
        // The product load is waited out first, so its result does not replace the product written
        // next.
        assertTrue(AppStart.idleUntil { !page.viewModel.stateFlow.value.isLoading })
        // reviewCount is 2, matching the two reviews written below.
        val product = OtherProductDetailParser(app).parseProduct("""{"id":"42","n":"Sofa","reviewCount":2}""")
        page.viewModel._state.update { it.copy(product = product, loadError = null) }
        // The reviews' own load is waited out, so the list written next is not replaced by it.
        assertTrue(AppStart.idleUntil { !page.viewModel.stateFlow.value.reviews.isLoading })
        // With hasLoaded true, r1 is at position 0 and r2 at position 1.
        page.viewModel._state.update { it.copy(reviews = ReviewsUiState(listOf(review("r1", mine = true), review("r2", mine = false)), hasLoaded = true)) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return page
    }

    private fun row(page: OtherProductDetailFragment, position: Int): ReviewViewHolder {
        val list = page.binding.otherProductDetailReviewList
        // The width is exactly 480 and the height unspecified; the layout then creates the
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 480, 1600)
        return list.findViewHolderForAdapterPosition(position) as ReviewViewHolder
    }

    @Test
    fun writingAReviewNeedsSignIn() {
        // No login is saved in this test.
        val page = openWithReviews()
        // The write button is shown even when signed out, and tapping it only shows the sign-in
        // toast.
        assertEquals(View.VISIBLE, page.binding.otherProductDetailWriteReview.visibility)
        page.binding.otherProductDetailWriteReview.performClick()
        assertEquals(app.getString(R.string.other_detail_login_to_review), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theWriterDeletesAReviewFromItsMenuAndAFailedDeleteKeepsItAndTellsSo() {
        SettingsStore(app).saveLogin("buyer@example.com", "Bearer", "token-1")
        val page = openWithReviews()
        row(page, 0).menuButton.performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // The item labels are read as text from the dialog's list adapter.
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        // For r1, the user's own review, the menu offers edit and then delete.
        assertEquals(listOf(app.getString(R.string.other_review_edit), app.getString(R.string.other_review_delete)), items)
        // Position 1 is delete.
        menu.listView.performItemClick(null, 1, 1)
        assertTrue(AppStart.idleUntil { page.viewModel.stateFlow.value.reviewActionMessage is Error })
        // The failed delete leaves both reviews in the list.
        assertEquals(2, page.viewModel.stateFlow.value.reviews.items.size)
        val failure = page.viewModel.stateFlow.value.reviewActionMessage as Error
        // The toast shows the error's text, or failure_try_again when the error has none.
        assertEquals(failure.text ?: app.getString(R.string.failure_try_again), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theListingsOwnerMayAnswerOrReportAnotherUsersReview() {
        SettingsStore(app).saveLogin("seller@example.com", "Bearer", "token-1")
        val page = openWithReviews()
        // Row 1 is r2, a review the signed-in user did not write.
        row(page, 1).menuButton.performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        assertEquals(listOf(app.getString(R.string.other_review_answer), app.getString(R.string.other_review_report)), items)
    }

    @Test
    fun aReviewsLikeAndDislikeButtonsSendThatReactionForThatReview() {
        val page = openWithReviews()
        val holder = row(page, 1)
        // A tap goes out as the review's (kind 0) like (flag true) or dislike; the request fails here.
        val like = shadowOf(holder.likeLayout).onClickListener as OtherDetailClickListener
        val dislike = shadowOf(holder.dislikeLayout).onClickListener as OtherDetailClickListener
        assertEquals(listOf(0, true), listOf(like.kind, like.flag))
        assertEquals(listOf(0, false), listOf(dislike.kind, dislike.flag))
        holder.likeLayout.performClick()
        assertTrue(AppStart.idleUntil { page.viewModel.stateFlow.value.reviewActionMessage is Error })
        // After the failed request, r2's userReaction is still null.
        assertEquals(null, page.viewModel.stateFlow.value.reviews.items[1].userReaction)
    }
}
