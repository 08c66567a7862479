/*
 * Wraps an inflated review_reason_sheet and looks up every named view by id once, in the
 * constructor. Each of the five reasons has three views: a row container, a label and a check
 * image. otherInput holds the free text for the last reason, and two buttons close the sheet. The
 * class holds no selection state, so whichever code uses it must track the ticked reason and read
 * otherInput. The constructor is private, so inflate is the only way to get an instance.
 */
package com.tm.rentedex.review;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tm.rentedex.R;

/** The views of review_reason_sheet: the five reasons to report a review, the free text for "other", cancel and submit. */
public final class ReviewReasonSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout offensiveReason;

  @NonNull
  public final TextView offensiveLabel;

  @NonNull
  public final ImageView offensiveCheck;

  @NonNull
  public final LinearLayout irrelevantReason;

  @NonNull
  public final TextView irrelevantLabel;

  @NonNull
  public final ImageView irrelevantCheck;

  @NonNull
  public final LinearLayout notTrueReason;

  @NonNull
  public final TextView notTrueLabel;

  @NonNull
  public final ImageView notTrueCheck;

  @NonNull
  public final LinearLayout spamReason;

  @NonNull
  public final TextView spamLabel;

  @NonNull
  public final ImageView spamCheck;

  @NonNull
  public final LinearLayout otherReason;

  @NonNull
  public final TextView otherLabel;

  @NonNull
  public final ImageView otherCheck;

  @NonNull
  public final EditText otherInput;

  @NonNull
  public final Button cancelAction;

  @NonNull
  public final Button submitAction;

  private ReviewReasonSheetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each reason's container, label and check image are looked up together, in that order.
    this.offensiveReason = rootView.findViewById(R.id.offensiveReason);
    this.offensiveLabel = rootView.findViewById(R.id.offensiveLabel);
    this.offensiveCheck = rootView.findViewById(R.id.offensiveCheck);
    this.irrelevantReason = rootView.findViewById(R.id.irrelevantReason);
    this.irrelevantLabel = rootView.findViewById(R.id.irrelevantLabel);
    this.irrelevantCheck = rootView.findViewById(R.id.irrelevantCheck);
    this.notTrueReason = rootView.findViewById(R.id.notTrueReason);
    this.notTrueLabel = rootView.findViewById(R.id.notTrueLabel);
    this.notTrueCheck = rootView.findViewById(R.id.notTrueCheck);
    this.spamReason = rootView.findViewById(R.id.spamReason);
    this.spamLabel = rootView.findViewById(R.id.spamLabel);
    this.spamCheck = rootView.findViewById(R.id.spamCheck);
    this.otherReason = rootView.findViewById(R.id.otherReason);
    this.otherLabel = rootView.findViewById(R.id.otherLabel);
    this.otherCheck = rootView.findViewById(R.id.otherCheck);
    // Every id here must exist in review_reason_sheet, since the fields are marked NonNull.
    this.otherInput = rootView.findViewById(R.id.otherInput);
    this.cancelAction = rootView.findViewById(R.id.cancelAction);
    this.submitAction = rootView.findViewById(R.id.submitAction);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewReasonSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root, not parent.
    View root = inflater.inflate(R.layout.review_reason_sheet, parent, false);
    // parent must be given whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout; any other type fails here with a
    // ClassCastException.
    return new ReviewReasonSheetBinding((LinearLayout) root);
  }
}
