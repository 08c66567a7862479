/*
 * Ties the body type picker's views to typed fields for one dialog_body_type tree. bind looks up
 * eight children in a fixed order and throws at the first absent one. Only when all are present
 * does it build the binding, which inflate also returns after inflating the layout. The progress
 * bar, empty text and list are all required, so any layout this binds must contain each of them.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binds dialog_body_type: the body type picker, a list with clear and confirm buttons.
 */
public final class DialogBodyTypeBinding implements ViewBinding {
  /**
   * The dialog's LinearLayout root, distinct from every looked-up child and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bodyTypeClose;

  @NonNull
  public final TextView bodyTypeSummary;

  @NonNull
  public final ProgressBar bodyTypeProgress;

  @NonNull
  public final TextView bodyTypeEmpty;

  @NonNull
  public final RecyclerView bodyTypeList;

  @NonNull
  public final LinearLayout bodyTypeSelectAll;

  @NonNull
  public final TextView bodyTypeClear;

  @NonNull
  public final TextView bodyTypeConfirm;

  /**
   * Stores the nine references unchanged; only bind checks that they exist.
   */
  public DialogBodyTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView bodyTypeClose, @NonNull TextView bodyTypeSummary, @NonNull ProgressBar bodyTypeProgress, @NonNull TextView bodyTypeEmpty, @NonNull RecyclerView bodyTypeList, @NonNull LinearLayout bodyTypeSelectAll, @NonNull TextView bodyTypeClear, @NonNull TextView bodyTypeConfirm) {
    this.rootView = rootView;
    this.bodyTypeClose = bodyTypeClose;
    this.bodyTypeSummary = bodyTypeSummary;
    this.bodyTypeProgress = bodyTypeProgress;
    this.bodyTypeEmpty = bodyTypeEmpty;
    this.bodyTypeList = bodyTypeList;
    this.bodyTypeSelectAll = bodyTypeSelectAll;
    this.bodyTypeClear = bodyTypeClear;
    this.bodyTypeConfirm = bodyTypeConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching. The explicit addView below does the attaching
    // and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_body_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each found view is assigned to a typed local, so a view whose class does not match throws
    // ClassCastException at the assignment rather than breaking out. For example,
    // body_type_select_all must be a LinearLayout.
    missingId: {
      id = R.id.body_type_close;
      // Order of checks: close, summary, progress, empty, list, select all, clear, confirm; the
      // first null decides which id the error reports.
      ImageView bodyTypeClose = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeClose == null) {
        break missingId;
      }

      id = R.id.body_type_summary;
      TextView bodyTypeSummary = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeSummary == null) {
        break missingId;
      }

      id = R.id.body_type_progress;
      ProgressBar bodyTypeProgress = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeProgress == null) {
        break missingId;
      }

      id = R.id.body_type_empty;
      TextView bodyTypeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeEmpty == null) {
        break missingId;
      }

      id = R.id.body_type_list;
      RecyclerView bodyTypeList = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeList == null) {
        break missingId;
      }

      id = R.id.body_type_select_all;
      LinearLayout bodyTypeSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeSelectAll == null) {
        break missingId;
      }

      id = R.id.body_type_clear;
      TextView bodyTypeClear = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeClear == null) {
        break missingId;
      }

      id = R.id.body_type_confirm;
      TextView bodyTypeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeConfirm == null) {
        break missingId;
      }
      // Reached only with all eight views found; the root cast to LinearLayout can still throw
      // ClassCastException.
      return new DialogBodyTypeBinding((LinearLayout) rootView, bodyTypeClose, bodyTypeSummary, bodyTypeProgress, bodyTypeEmpty, bodyTypeList, bodyTypeSelectAll, bodyTypeClear, bodyTypeConfirm);
    }
    // For example, if body_type_empty is missing, id is R.id.body_type_empty, and body_type_list
    // and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
