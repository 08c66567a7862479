/*
 * Holds typed references to the views of activity_car_brand_model_select: a back button, title,
 * clear and apply actions, a hint, a progress bar, an empty-state text and a status bar spacer.
 * inflate builds the layout detached, optionally adds it to the parent, and passes the root to
 * bind. bind checks eight ids in order and throws on the first one absent. No visibility is set
 * here; the views are only stored.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds activity_car_brand_model_select: the brand and model picker, its fragment under a title
 * bar with clear and apply.
 */
public final class ActivityCarBrandModelSelectBinding implements ViewBinding {
  /**
   * The top view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton carBrandModelSelectBack;

  @NonNull
  public final TextView carBrandModelSelectTitle;

  @NonNull
  public final TextView carBrandModelSelectClear;

  /**
   * Hint, progress and empty text are separate views, so showing one does not hide the others.
   */
  @NonNull
  public final TextView carBrandModelSelectHint;

  @NonNull
  public final ProgressBar carBrandModelSelectProgress;

  @NonNull
  public final TextView carBrandModelSelectEmpty;

  @NonNull
  public final TextView carBrandModelSelectApply;

  /**
   * Typed only as View and found under status_bar_space, the one snake_case id among this layout's
   * lookups.
   */
  @NonNull
  public final View statusBarSpace;

  /**
   * Stores the views as given; only bind verifies they exist.
   */
  public ActivityCarBrandModelSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageButton carBrandModelSelectBack, @NonNull TextView carBrandModelSelectTitle, @NonNull TextView carBrandModelSelectClear, @NonNull TextView carBrandModelSelectHint, @NonNull ProgressBar carBrandModelSelectProgress, @NonNull TextView carBrandModelSelectEmpty, @NonNull TextView carBrandModelSelectApply, @NonNull View statusBarSpace) {
    this.rootView = rootView;
    this.carBrandModelSelectBack = carBrandModelSelectBack;
    this.carBrandModelSelectTitle = carBrandModelSelectTitle;
    this.carBrandModelSelectClear = carBrandModelSelectClear;
    this.carBrandModelSelectHint = carBrandModelSelectHint;
    this.carBrandModelSelectProgress = carBrandModelSelectProgress;
    this.carBrandModelSelectEmpty = carBrandModelSelectEmpty;
    this.carBrandModelSelectApply = carBrandModelSelectApply;
    this.statusBarSpace = statusBarSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarBrandModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarBrandModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating detached, so bind gets the same root either way; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_car_brand_model_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarBrandModelSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the view not found; the first missing
    // view in this order is the one reported.
    missingId: {
      id = R.id.carBrandModelSelectBack;
      ImageButton carBrandModelSelectBack = ViewBindings.findChildViewById(rootView, id);
      if (carBrandModelSelectBack == null) {
        break missingId;
      }

      id = R.id.carBrandModelSelectTitle;
      TextView carBrandModelSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (carBrandModelSelectTitle == null) {
        break missingId;
      }

      id = R.id.carBrandModelSelectClear;
      TextView carBrandModelSelectClear = ViewBindings.findChildViewById(rootView, id);
      if (carBrandModelSelectClear == null) {
        break missingId;
      }

      id = R.id.carBrandModelSelectHint;
      TextView carBrandModelSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (carBrandModelSelectHint == null) {
        break missingId;
      }

      id = R.id.carBrandModelSelectProgress;
      ProgressBar carBrandModelSelectProgress = ViewBindings.findChildViewById(rootView, id);
      if (carBrandModelSelectProgress == null) {
        break missingId;
      }

      id = R.id.carBrandModelSelectEmpty;
      TextView carBrandModelSelectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (carBrandModelSelectEmpty == null) {
        break missingId;
      }

      id = R.id.carBrandModelSelectApply;
      TextView carBrandModelSelectApply = ViewBindings.findChildViewById(rootView, id);
      if (carBrandModelSelectApply == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every view above was found.
      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityCarBrandModelSelectBinding((LinearLayout) rootView, carBrandModelSelectBack, carBrandModelSelectTitle, carBrandModelSelectClear, carBrandModelSelectHint, carBrandModelSelectProgress, carBrandModelSelectEmpty, carBrandModelSelectApply, statusBarSpace);
    }
    // getResourceName expands the int id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
