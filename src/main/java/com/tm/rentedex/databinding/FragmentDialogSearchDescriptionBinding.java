/*
 * Binds the views of the fragment_dialog_search_description layout, a ConstraintLayout root
 * holding a title, four TextViews and a button, to final fields. The inflate overloads inflate the
 * layout and delegate to bind. bind finds each of the six children in order and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentDialogSearchDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTitleTv;

  @NonNull
  public final TextView exactDescriptionTv;

  @NonNull
  public final TextView exactIv;

  @NonNull
  public final TextView inexactDescriptionTv;

  @NonNull
  public final TextView inexactIv;

  @NonNull
  public final Button okButton;

  /**
   * Only bind calls this, after every argument has passed its null check. Four parameters are
   * plain TextViews, so their order must match the call in bind, or fields would silently point at
   * the wrong text.
   */
  private FragmentDialogSearchDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTitleTv, @NonNull TextView exactDescriptionTv,
      @NonNull TextView exactIv, @NonNull TextView inexactDescriptionTv,
      @NonNull TextView inexactIv, @NonNull Button okButton) {
    this.rootView = rootView;
    this.dialogTitleTv = dialogTitleTv;
    this.exactDescriptionTv = exactDescriptionTv;
    this.exactIv = exactIv;
    this.inexactDescriptionTv = inexactDescriptionTv;
    this.inexactIv = inexactIv;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSearchDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so that bind receives the inflated root rather than the
   * parent. Attaching, when asked for, is done by addView and needs a non-null parent.
   */
  @NonNull
  public static FragmentDialogSearchDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_search_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id before searching, so the error path can name the absent view. A
   * root that is not a ConstraintLayout fails at the cast in the return statement with
   * ClassCastException, even when all six children exist.
   */
  @NonNull
  public static FragmentDialogSearchDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_title_tv;
      AppCompatTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.exact_description_tv;
      TextView exactDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (exactDescriptionTv == null) {
        break missingId;
      }

      // exact_iv is bound as a TextView. If the layout declares it as a different view class, the
      // implicit cast of the generic lookup throws ClassCastException.
      id = R.id.exact_iv;
      TextView exactIv = ViewBindings.findChildViewById(rootView, id);
      if (exactIv == null) {
        break missingId;
      }

      id = R.id.inexact_description_tv;
      TextView inexactDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (inexactDescriptionTv == null) {
        break missingId;
      }

      id = R.id.inexact_iv;
      TextView inexactIv = ViewBindings.findChildViewById(rootView, id);
      if (inexactIv == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new FragmentDialogSearchDescriptionBinding((ConstraintLayout) rootView, dialogTitleTv,
          exactDescriptionTv, exactIv, inexactDescriptionTv, inexactIv, okButton);
    }
    // Reached only through a break, with id holding the id of the first missing view, for example
    // R.id.ok_button when the other five are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
