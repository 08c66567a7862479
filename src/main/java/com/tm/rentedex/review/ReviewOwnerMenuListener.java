/*
 * Handles the popup menu on an answer shown under a review in the inbox. Edit opens the input
 * dialog prefilled with one review's message. Delete shows the confirmation sheet with the answer
 * flag set and the other review's id as parent. Any other item is reported as not handled.
 */
package com.tm.rentedex.review;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

import com.tm.rentedex.otherProduct.detail.OtherProductReview;
import com.tm.rentedex.R;

public final class ReviewOwnerMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ReviewInboxFragment fragment;

    public final OtherProductReview review;

    public final OtherProductReview reply;

    public ReviewOwnerMenuListener(ReviewInboxFragment reviewInboxFragment, OtherProductReview otherProductReview, OtherProductReview otherProductReview2) {
        fragment = reviewInboxFragment;
        review = otherProductReview;
        reply = otherProductReview2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        final OtherProductReview reply = this.reply;
        final ReviewInboxFragment fragment = this.fragment;
        final OtherProductReview review = this.review;
        if (itemId == R.id.action_review_edit) {
            // The dialog text comes from review, but the ReviewSubmitAction receives reply with
            // code 0.
            fragment.showInputDialog(R.string.edit_review, review.getMessage(), false, new ReviewSubmitAction(fragment, reply, 0));
            return true;
        } else if (itemId == R.id.action_review_delete) {
            final FragmentManager fragmentManager = fragment.getChildFragmentManager();
            final String page = fragment.getPage();
            final String id = review.getId();
            final String replyId = reply.getId();
            final ReviewActionSheet reviewActionSheet = new ReviewActionSheet();
            // Here review_id is review's id and parent_id is reply's id, with is_answer true.
            // These reach ReviewDeleteClickListener's result unchanged.
            reviewActionSheet.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair("page", page), new Pair("review_id", id), new Pair("is_answer", Boolean.TRUE), new Pair("parent_id", replyId)));
            reviewActionSheet.show(fragmentManager, "review_inbox_delete_confirm");
            return true;
        } else {
            return false;
        }
    }
}
