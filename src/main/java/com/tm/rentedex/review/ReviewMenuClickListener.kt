/*
 * Handles clicks on a review row, with the action chosen by kind. Kind 0 opens the review's popup
 * menu, kind 1 opens the product detail, and any other value opens a menu for the review's answer.
 * Each branch casts owner.source to ReviewInboxFragment, so it throws if the source is another
 * type. Both menu branches inflate the same menu resource, toggle item visibility, and pass item
 * clicks to ReviewMenuItemListener or ReviewOwnerMenuListener.
 */
package com.tm.rentedex.review

import android.view.View
import android.widget.PopupMenu
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.color.ProductColorOwner
import com.tm.rentedex.otherProduct.detail.OtherProductReview

class ReviewMenuClickListener(
    private val owner: ProductColorOwner,
    private val review: OtherProductReview,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0->{
                val inbox = owner.source as ReviewInboxFragment
                val incoming = inbox.page == "incoming"
                val menu = PopupMenu(inbox.requireContext(), v)
                menu.menuInflater.inflate(R.menu.review_item_menu, menu.menu)
                // Reply appears only on incoming reviews that have no answer yet, report appears
                // only on outgoing reviews, and delete appears on both.
                menu.menu.findItem(R.id.reply).isVisible = incoming && review.answer == null
                menu.menu.findItem(R.id.report).isVisible = !incoming
                menu.menu.findItem(R.id.deleteReview).isVisible = true
                menu.setOnMenuItemClickListener(ReviewMenuItemListener(inbox, review, incoming))
                menu.show()
            }
            1->{
                val inbox = owner.source as ReviewInboxFragment
                inbox.openProductDetail(review)
            }
            else->{
                val inbox = owner.source as ReviewInboxFragment
                // Menu for the answer to the review, shown only when there is one.
                val reply = review.answer ?: return
                val menu = PopupMenu(inbox.requireContext(),  v)
                menu.menuInflater.inflate(R.menu.review_item_menu, menu.menu)
                // Only report and delete are offered here, and both act on the answer together
                // with its parent review.
                menu.menu.findItem(R.id.reply).isVisible = false
                menu.menu.findItem(R.id.report).isVisible = true
                menu.menu.findItem(R.id.deleteReview).isVisible = true
                menu.setOnMenuItemClickListener(ReviewOwnerMenuListener(inbox, reply, review))
                menu.show()
            }
        }
    }
}
