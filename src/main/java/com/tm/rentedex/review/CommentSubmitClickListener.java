/*
 * Handles the buttons of the review input dialog, choosing cancel or submit from the action code
 * fixed at construction. On submit it reads and trims the typed text and checks the terms box. It
 * posts the text to the parent fragment manager under the request key taken from the dialog's
 * arguments, then dismisses. Each failed check shows a toast or does nothing, and the dialog stays
 * open.
 */
package com.tm.rentedex.review;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.tm.rentedex.databinding.ReviewInputBinding;
import kotlin.Pair;
import com.tm.rentedex.R;


public final class CommentSubmitClickListener implements View.OnClickListener {

    public final int action;

    public final ReviewInputDialogFragment fragment;

    public CommentSubmitClickListener(ReviewInputDialogFragment reviewInputDialogFragment, int action) {
        this.action = action;
        fragment = reviewInputDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        final ReviewInputDialogFragment reviewInputDialogFragment = fragment;
        // Code 0 only closes the dialog; any other code runs the submit path, so no other cancel
        // code exists.
        switch (action) {
            case 0:
                reviewInputDialogFragment.dismiss();
                return;
            default:
                final ReviewInputBinding reviewInputBinding = reviewInputDialogFragment.getBinding();
                // With no binding, for example after the view is destroyed, the click is ignored.
                if (reviewInputBinding != null) {
                    final Editable text = reviewInputBinding.input.getText();
                    String string;
                    String message;
                    // Trimming makes whitespace-only input count as empty: "  hi " becomes "hi",
                    // while "   " becomes "" and is rejected below.
                    if (text != null && (string = text.toString()) != null) {
                        message = kotlin.text.StringsKt.trim((CharSequence) string).toString();
                    } else {
                        message = null;
                    }
                    if (message == null) {
                        message = "";
                    }
                    // Empty text shows a short toast and returns without posting or dismissing.
                    if (message.length() == 0) {
                        Toast.makeText(reviewInputDialogFragment.requireContext(), R.string.review_message_empty, Toast.LENGTH_SHORT).show();
                    } else {
                        final CheckBox checkBox = reviewInputBinding.terms;
                        // The terms rule applies only while the checkbox is visible; a hidden or
                        // gone checkbox never blocks posting.
                        if (checkBox.getVisibility() == View.VISIBLE && !checkBox.isChecked()) {
                            Toast.makeText(reviewInputDialogFragment.requireContext(), R.string.review_terms_required, Toast.LENGTH_LONG).show();
                        } else {
                            final Bundle arguments = reviewInputDialogFragment.getArguments();
                            // Without arguments or a "request_key" entry, no result is posted and
                            // the dialog is not dismissed.
                            if (arguments != null) {
                                final String requestKey = arguments.getString("request_key");
                                if (requestKey != null) {
                                    // The listener receives the trimmed text under the key
                                    // "message"; posting happens before dismiss so the result is
                                    // set while the fragment is still attached.
                                    reviewInputDialogFragment.getParentFragmentManager().setFragmentResult(requestKey, androidx.core.os.BundleKt.bundleOf(new Pair("message", message)));
                                    reviewInputDialogFragment.dismiss();
                                    return;
                                }
                            }
                        }
                    }
                }
        }
    }
}
