/*
 * Reacts to the popup menu of a review in the inbox. Edit and reply open the fragment's input
 * dialog, each with a ReviewSubmitAction carrying a different code. Delete shows one of two sheets
 * on the child fragment manager, chosen by the isReply flag. Each sheet receives the current page
 * and the review id as arguments. Items outside these three ids return false so the menu can
 * handle them elsewhere.
 */
package com.tm.rentedex.review;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

import com.tm.rentedex.otherProduct.detail.OtherProductReview;
import com.tm.rentedex.R;

public final class ReviewMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final ReviewInboxFragment fragment;

    public final boolean isReply;

    public final OtherProductReview review;

    public ReviewMenuItemListener(ReviewInboxFragment reviewInboxFragment, OtherProductReview otherProductReview, boolean isReply) {
        fragment = reviewInboxFragment;
        review = otherProductReview;
        this.isReply = isReply;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        final OtherProductReview review = this.review;
        final ReviewInboxFragment reviewInboxFragment = fragment;
        if (itemId == R.id.action_review_edit) {
            // Edit prefills the dialog with the current message and uses submit code 1.
            reviewInboxFragment.showInputDialog(R.string.edit_review, review.getMessage(), false, new ReviewSubmitAction(reviewInboxFragment, review, 1));
            return true;
        } else if (itemId == R.id.action_review_reply) {
            // Reply starts with no text, passes true instead of false, and uses submit code 2.
            reviewInboxFragment.showInputDialog(R.string.reply_to_review, null, true, new ReviewSubmitAction(reviewInboxFragment, review, 2));
            return true;
        } else if (itemId != R.id.action_review_delete) {
            return false;
        } else {
            final String id = review.getId();
            // With isReply set, a reason sheet tagged "review_inbox_delete_reason" is shown
            // instead of the plain confirmation.
            if (isReply) {
                final FragmentManager fragmentManager = reviewInboxFragment.getChildFragmentManager();
                final String page = reviewInboxFragment.getPage();
                final ReviewReasonSheet reviewReasonSheet = new ReviewReasonSheet();
                reviewReasonSheet.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair("page", page), new Pair("review_id", id)));
                reviewReasonSheet.show(fragmentManager, "review_inbox_delete_reason");
                return true;
            }
            final FragmentManager fragmentManager = reviewInboxFragment.getChildFragmentManager();
            final String page = reviewInboxFragment.getPage();
            final ReviewActionSheet reviewActionSheet = new ReviewActionSheet();
            // The is_answer and parent_id entries are written even for a top-level review, so
            // ReviewDeleteClickListener always finds them: false and null here.
            reviewActionSheet.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair("page", page), new Pair("review_id", id), new Pair("is_answer", Boolean.FALSE), new Pair("parent_id", null)));
            reviewActionSheet.show(fragmentManager, "review_inbox_delete_confirm");
            return true;
        }
    }
}
