/*
 * Binds the activity_car_trim_select layout: inflate creates the view tree, bind collects its
 * eight required children by id and passes them with the root to the constructor, and getRoot
 * hands the root back. Lookups run in field order and stop at the first absent id, which a
 * NullPointerException reports by name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds activity_car_trim_select: the trim picker, a list under a title bar with clear and apply.
 */
public final class ActivityCarTrimSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton carTrimSelectBack;

  @NonNull
  public final TextView carTrimSelectClear;

  @NonNull
  public final TextView carTrimSelectSummary;

  @NonNull
  public final ProgressBar carTrimSelectProgress;

  @NonNull
  public final TextView carTrimSelectEmpty;

  @NonNull
  public final RecyclerView carTrimSelectList;

  @NonNull
  public final TextView carTrimSelectApply;

  @NonNull
  public final View statusBarSpace;

  /**
   * Public, so a caller could assemble a binding by hand; nothing here checks the arguments
   * against their NonNull annotations.
   */
  public ActivityCarTrimSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageButton carTrimSelectBack, @NonNull TextView carTrimSelectClear, @NonNull TextView carTrimSelectSummary, @NonNull ProgressBar carTrimSelectProgress, @NonNull TextView carTrimSelectEmpty, @NonNull RecyclerView carTrimSelectList, @NonNull TextView carTrimSelectApply, @NonNull View statusBarSpace) {
    this.rootView = rootView;
    this.carTrimSelectBack = carTrimSelectBack;
    this.carTrimSelectClear = carTrimSelectClear;
    this.carTrimSelectSummary = carTrimSelectSummary;
    this.carTrimSelectProgress = carTrimSelectProgress;
    this.carTrimSelectEmpty = carTrimSelectEmpty;
    this.carTrimSelectList = carTrimSelectList;
    this.carTrimSelectApply = carTrimSelectApply;
    this.statusBarSpace = statusBarSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarTrimSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarTrimSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent instead of the layout's own root, which
    // bind could not use; so the layout is always inflated unattached and attached through addView
    // when asked.
    View root = inflater.inflate(R.layout.activity_car_trim_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarTrimSelectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.car_trim_select_back;
      ImageButton carTrimSelectBack = ViewBindings.findChildViewById(rootView, id);
      if (carTrimSelectBack == null) {
        break missingId;
      }

      id = R.id.car_trim_select_clear;
      TextView carTrimSelectClear = ViewBindings.findChildViewById(rootView, id);
      if (carTrimSelectClear == null) {
        break missingId;
      }

      id = R.id.car_trim_select_summary;
      TextView carTrimSelectSummary = ViewBindings.findChildViewById(rootView, id);
      if (carTrimSelectSummary == null) {
        break missingId;
      }

      id = R.id.car_trim_select_progress;
      ProgressBar carTrimSelectProgress = ViewBindings.findChildViewById(rootView, id);
      if (carTrimSelectProgress == null) {
        break missingId;
      }

      id = R.id.car_trim_select_empty;
      TextView carTrimSelectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (carTrimSelectEmpty == null) {
        break missingId;
      }

      id = R.id.car_trim_select_list;
      RecyclerView carTrimSelectList = ViewBindings.findChildViewById(rootView, id);
      if (carTrimSelectList == null) {
        break missingId;
      }

      id = R.id.car_trim_select_apply;
      TextView carTrimSelectApply = ViewBindings.findChildViewById(rootView, id);
      if (carTrimSelectApply == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      // Typed as a plain View, so any view class the layout places under status_bar_space is
      // accepted.
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }
      // Every local passed here is non-null, since each null lookup left the block before this
      // point.
      return new ActivityCarTrimSelectBinding((LinearLayout) rootView, carTrimSelectBack, carTrimSelectClear, carTrimSelectSummary, carTrimSelectProgress, carTrimSelectEmpty, carTrimSelectList, carTrimSelectApply, statusBarSpace);
    }
    // Only reached through a break; for example, with no car_trim_select_list in the tree the
    // first five lookups succeed and the message names car_trim_select_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
