/*
 * Answers taps on the delete confirmation sheet. On confirm, it copies the review identity stored
 * in the sheet's arguments into a fragment result named "review_inbox_delete_confirm" and closes
 * the sheet. The arguments are expected in the shape built by the review menu listeners: page,
 * review id, answer flag and parent id.
 */
package com.tm.rentedex.review;

import android.os.Bundle;
import android.view.View;

import kotlin.Pair;


/**
 * Click handler for the delete confirmation sheet. Actions 0 and 1 only dismiss the sheet; the default
 * action posts the confirmation.
 */
public final class ReviewDeleteClickListener implements View.OnClickListener {

    public final int action;

    public final ReviewActionSheet fragment;

    public ReviewDeleteClickListener(ReviewActionSheet reviewActionSheet, int action) {
        this.action = action;
        fragment = reviewActionSheet;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        final ReviewActionSheet reviewActionSheet = fragment;
        switch (action) {
            case 0:
                reviewActionSheet.dismiss();
                return;
            case 1:
                reviewActionSheet.dismiss();
                return;
            default:
                // Arguments are read again for each entry; if they are absent, every posted value
                // is null.
                final Bundle y = reviewActionSheet.getArguments();
                final Pair queryParam = new Pair("page", y != null ? y.getString("page") : null);
                final Bundle y2 = reviewActionSheet.getArguments();
                final Pair queryParam2 = new Pair("review_id", y2 != null ? y2.getString("review_id") : null);
                final Bundle y3 = reviewActionSheet.getArguments();
                // When arguments exist but lack "is_answer", the value defaults to false; with no
                // arguments at all it is null rather than false.
                final Pair queryParam3 = new Pair("is_answer", y3 != null ? Boolean.valueOf(y3.getBoolean("is_answer", false)) : null);
                final Bundle y4 = reviewActionSheet.getArguments();
                // The result key equals the tag the menu listeners use to show this sheet. For an
                // answer delete, for example, the bundle carries is_answer true and the parent's
                // id in "parent_id".
                reviewActionSheet.getParentFragmentManager().setFragmentResult("review_inbox_delete_confirm", androidx.core.os.BundleKt.bundleOf(queryParam, queryParam2, queryParam3, new Pair("parent_id", y4 != null ? y4.getString("parent_id") : null)));
                reviewActionSheet.dismiss();
        }
    }
}
