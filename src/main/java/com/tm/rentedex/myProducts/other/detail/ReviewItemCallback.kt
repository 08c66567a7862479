/*
 * Turns review-row events on the owner's product detail into view-model calls. Reactions go
 * through one guarded path that marks the view model busy and launches the reaction in its scope.
 * The row menu offers a reply sheet or a delete. The work runs in viewModelScope, so it lives as
 * long as the view model rather than the popup or the fragment's views.
 */
package com.tm.rentedex.myProducts.other.detail

import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.review.ReviewMessageSheet
import com.tm.rentedex.R
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReactionType
import com.tm.rentedex.otherProduct.detail.ReviewActionListener
import kotlinx.coroutines.launch

/**
 * The review rows' actions on my other product's detail ([fragment]): a like or dislike of a review
 * or of its answer, and the row menu, where the owner answers a review or deletes it. [kind] is the
 * row layout the list uses.
 */
class ReviewItemCallback(val kind: Int, private val fragment: ProductDetailFragment2) : ReviewActionListener {

    /**
     * A top-level review has no parent, so its parent id is null.
     */
    override fun onReviewReaction(review: OtherProductReview, isLike: Boolean, primaryReview: OtherProductReview) =
        react(review, isLike, false, null)

    /**
     * An answer's reaction carries the id of the review it answers.
     */
    override fun onAnswerReaction(answer: OtherProductReview, isLike: Boolean, primaryReview: OtherProductReview) =
        react(answer, isLike, true, primaryReview.id)

    /** One reaction at a time: a tap while one is on its way does nothing. */
    private fun react(review: OtherProductReview, isLike: Boolean, isAnswer: Boolean, parentId: String?) {
        val viewModel = fragment.viewModel
        // The flag sits on the view model and is shared by every row. It is set before the launch,
        // so a second tap in the same frame already sees it.
        if (viewModel.isReactionInProgress) return
        viewModel.isReactionInProgress = true
        val reaction = if (isLike) ReactionType.LIKE else ReactionType.DISLIKE
        viewModel.viewModelScope.launch { viewModel.reviewReactionContinuation(reaction, review.id, isAnswer, parentId) }
    }

    override fun onReviewMenuClick(review: OtherProductReview, anchor: View) {
        val popup = PopupMenu(fragment.requireContext(), anchor)
        popup.menuInflater.inflate(R.menu.menu_review_my_product, popup.menu)
        // A review that is already answered takes no second answer.
        popup.menu.findItem(R.id.action_reply)?.isVisible = review.answer == null
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_reply -> ReviewMessageSheet.show(fragment.childFragmentManager, fragment.viewLifecycleOwner, R.string.reply_to_review, null, false,
                    ProductDetailMessageHandler(fragment, review, 0))
                R.id.action_delete -> fragment.viewModel.viewModelScope.launch { fragment.viewModel.deleteReview(review.id) }
            }
            true
        }
        popup.show()
    }
}
