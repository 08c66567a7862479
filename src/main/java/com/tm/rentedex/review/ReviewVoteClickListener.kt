/*
 * Sends a like or dislike for an inbox review through the fragment's view model.
 */
package com.tm.rentedex.review

import android.view.View
import com.tm.rentedex.carProduct.color.ProductColorOwner
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReactionType

/**
 * Sends a reaction on [review]: [kind] 0 is a dislike, any other value a like.
 */
class ReviewVoteClickListener(
    val owner: ProductColorOwner,
    val review: OtherProductReview,
    val isAnswer: Boolean,
    val parentReview: OtherProductReview?,
    val kind: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        // owner.source must be a ReviewInboxFragment; any other type throws ClassCastException on
        // click.
        val fragment = owner.source as ReviewInboxFragment
        when (kind) {
            // The two branches differ only in the reaction type. A null parentReview sends "" as
            // the parent id.
            0 -> fragment.viewModel.sendReaction(
                fragment.page,
                review.id,
                ReactionType.DISLIKE,
                isAnswer,
                parentReview?.id.orEmpty()
            )

            else -> fragment.viewModel.sendReaction(
                fragment.page,
                review.id,
                ReactionType.LIKE,
                isAnswer,
                parentReview?.id.orEmpty()
            )
        }
    }
}
