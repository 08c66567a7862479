/*
 * Wraps an inflated premium_sheet layout and looks up each named view by id once, in the
 * constructor, so callers reach the views as fields. The constructor is private, so inflate is the
 * only way to get an instance. inflate casts the layout's root to LinearLayout, so the root must
 * be one.
 */
package com.tm.rentedex.premium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tm.rentedex.R;

/** The views of premium_sheet: the premium bottom sheet's title, end date, features, plans and action. */
public final class PremiumSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView premiumEndingDate;

  @NonNull
  public final ProgressBar premiumLoading;

  @NonNull
  public final LinearLayout premiumFeatures;

  @NonNull
  public final LinearLayout premiumPlans;

  @NonNull
  public final Button dialogCancel;

  private PremiumSheetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The fields are marked NonNull, so every id looked up here must exist in premium_sheet.
    this.dialogTitle = rootView.findViewById(R.id.dialogTitle);
    this.dialogClose = rootView.findViewById(R.id.dialogClose);
    this.premiumEndingDate = rootView.findViewById(R.id.premiumEndingDate);
    this.premiumLoading = rootView.findViewById(R.id.premiumLoading);
    this.premiumFeatures = rootView.findViewById(R.id.premiumFeatures);
    this.premiumPlans = rootView.findViewById(R.id.premiumPlans);
    this.dialogCancel = rootView.findViewById(R.id.dialogCancel);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout's own root rather than parent,
    // which the cast below relies on.
    View root = inflater.inflate(R.layout.premium_sheet, parent, false);
    // When attachToParent is true, parent must be given, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return new PremiumSheetBinding((LinearLayout) root);
  }
}
