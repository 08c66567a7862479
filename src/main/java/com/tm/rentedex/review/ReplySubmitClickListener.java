/*
 * Drives the cancel and submit buttons of the review bottom sheet. Submit reads the sheet's input,
 * trims it and rejects empty text. It also requires the terms box to be checked when that box is
 * visible. It then sends the text to the parent fragment manager under the request key from the
 * sheet's arguments and closes the sheet. The sheet and its binding come from the fragment passed
 * in, so the listener must be built with a live sheet.
 */
package com.tm.rentedex.review;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.tm.rentedex.databinding.ReviewDialogBinding;
import kotlin.Pair;
import com.tm.rentedex.R;


/**
 * Click handler for the review bottom sheet. Action 0 dismisses the sheet. Every other value runs
 * the same checks as the comment dialog before posting.
 */
public final class ReplySubmitClickListener implements View.OnClickListener {

    public final int action;

    public final ReviewBottomSheetFragment fragment;

    public ReplySubmitClickListener(ReviewBottomSheetFragment reviewBottomSheetFragment, int action) {
        this.action = action;
        fragment = reviewBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        final ReviewBottomSheetFragment reviewBottomSheetFragment = fragment;
        switch (action) {
            case 0:
                reviewBottomSheetFragment.dismiss();
                return;
            default:
                // A null binding makes the click a no-op, with no toast and no dismissal.
                final ReviewDialogBinding reviewDialogBinding = reviewBottomSheetFragment.getBinding();
                if (reviewDialogBinding != null) {
                    final Editable text = reviewDialogBinding.input.getText();
                    String string;
                    String message;
                    // Null editable text and whitespace-only text both end up as "", so they reach
                    // the same empty-message toast.
                    if (text != null && (string = text.toString()) != null) {
                        message = kotlin.text.StringsKt.trim((CharSequence) string).toString();
                    } else {
                        message = null;
                    }
                    if (message == null) {
                        message = "";
                    }
                    if (message.length() == 0) {
                        Toast.makeText(reviewBottomSheetFragment.requireContext(), R.string.review_message_empty, Toast.LENGTH_SHORT).show();
                    } else {
                        final CheckBox checkBox = reviewDialogBinding.terms;
                        // A visible but unchecked terms box shows a long toast and keeps the sheet
                        // open; an invisible one is skipped.
                        if (checkBox.getVisibility() == View.VISIBLE && !checkBox.isChecked()) {
                            Toast.makeText(reviewBottomSheetFragment.requireContext(), R.string.review_terms_required, Toast.LENGTH_LONG).show();
                        } else {
                            final Bundle arguments = reviewBottomSheetFragment.getArguments();
                            // No arguments or no "request_key" means no result is posted and the sheet
                            // stays open.
                            if (arguments != null) {
                                final String requestKey = arguments.getString("request_key");
                                if (requestKey != null) {
                                    // The result bundle holds one entry, "message", with the
                                    // trimmed text; dismissal follows only this successful post.
                                    reviewBottomSheetFragment.getParentFragmentManager().setFragmentResult(requestKey, androidx.core.os.BundleKt.bundleOf(new Pair("message", message)));
                                    reviewBottomSheetFragment.dismiss();
                                    return;
                                }
                            }
                        }
                    }
                }
        }
    }
}
