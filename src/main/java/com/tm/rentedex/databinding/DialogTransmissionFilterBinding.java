/*
 * Typed access to the dialog_transmission_filter layout: a root LinearLayout with six children,
 * namely an ImageView, a TextView, a RecyclerView, a LinearLayout and two more TextViews. Control
 * runs from inflate to bind to the constructor. bind stops at the first id it cannot find and
 * throws a NullPointerException naming it, so a returned binding always has all six fields
 * non-null.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds dialog_transmission_filter: the gearbox picker of the car search, its list with the
 * summary of the selection and the button that applies it.
 */
public final class DialogTransmissionFilterBinding implements ViewBinding {
  /**
   * The top view of the layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TextView selectionText;

  @NonNull
  public final TextView actionButton;

  /**
   * Assigns the seven references without checking them; bind is the path that checks.
   */
  public DialogTransmissionFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull LinearLayout buttonBar, @NonNull TextView selectionText, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.buttonBar = buttonBar;
    this.selectionText = selectionText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransmissionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransmissionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater derive layout params for the root
    // without adding the view; addView below does the adding, and it throws if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.dialog_transmission_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransmissionFilterBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in order. If recyclerView is absent, for example, backButton and
    // titleText are found, id is left at R.id.recyclerView, and the last three ids are never
    // searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.selectionText;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      return new DialogTransmissionFilterBinding((LinearLayout) rootView, backButton, titleText, recyclerView, buttonBar, selectionText, actionButton);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
