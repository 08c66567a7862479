/*
 * Wraps an inflated review_action_sheet and looks up its three action texts by id once, in the
 * constructor. The constructor is private, so inflate is the only way to get an instance. The
 * layout's root must be a LinearLayout, because inflate casts it.
 */
package com.tm.rentedex.review;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tm.rentedex.R;

/** The views of review_action_sheet: report, delete or cancel on one review. */
public final class ReviewActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportAction;

  @NonNull
  public final TextView deleteAction;

  @NonNull
  public final TextView cancelAction;

  private ReviewActionSheetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.reportAction = rootView.findViewById(R.id.reportAction);
    this.deleteAction = rootView.findViewById(R.id.deleteAction);
    this.cancelAction = rootView.findViewById(R.id.cancelAction);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root, which the cast
    // relies on.
    View root = inflater.inflate(R.layout.review_action_sheet, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // A root of any other type fails here with a ClassCastException.
    return new ReviewActionSheetBinding((LinearLayout) root);
  }
}
