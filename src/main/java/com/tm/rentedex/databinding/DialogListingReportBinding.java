/*
 * Gives typed access to the report confirmation dialog's close button, its title, and the cancel
 * and submit text views. inflate builds the layout and passes its root to bind. bind can also be
 * called on a view inflated elsewhere, as long as that view contains all four IDs.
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
 * Binds dialog_report_confirm: the dialog that asks before a listing is reported, with close,
 * cancel and submit buttons.
 */
public final class DialogListingReportBinding implements ViewBinding {
  /**
   * Root of the bound layout, typed as LinearLayout because bind casts the passed root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView submitButton;

  public DialogListingReportBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView titleView, @NonNull TextView cancelView, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.cancelView = cancelView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListingReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflate returning the layout root. Adding the root to the parent,
    // when asked for, happens afterwards by hand.
    View root = inflater.inflate(R.layout.dialog_report_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListingReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs closeButton, titleView, cancelView and submitButton are shared names, so any
      // layout that holds views with these IDs inside rootView satisfies the lookups. The first
      // one absent, in this order, is the one reported.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      return new DialogListingReportBinding((LinearLayout) rootView, closeButton, titleView, cancelView, submitButton);
    }
    // This line is reached only by a break, so id always names the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
