/*
 * Holds the part submit dialog's close button, its title text, and the dismiss and submit text
 * views. Every instance comes from bind, called directly or through inflate. bind rejects a layout
 * that lacks any of the four views by throwing NullPointerException with the resource name.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds dialog_part_submit: the dialog that asks before a part form is sent.
 */
public final class DialogPartSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dismissText;

  @NonNull
  public final TextView submitText;

  public DialogPartSubmitBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull TextView dismissText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.dismissText = dismissText;
    this.submitText = submitText;
  }

  /**
   * Returns the same LinearLayout on every call; the child fields are all descendants of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so the returned binding always wraps
    // the layout root, never the parent.
    View root = inflater.inflate(R.layout.dialog_part_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartSubmitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block takes the place of nested ifs: each null result exits it at once, and the
    // last value assigned to id tells which view was missing. For example, if only the fourth
    // lookup fails, id names submitText.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dismissText;
      TextView dismissText = ViewBindings.findChildViewById(rootView, id);
      if (dismissText == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }
      return new DialogPartSubmitBinding((LinearLayout) rootView, closeButton, titleText, dismissText, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
