/*
 * Binds the activity_confirmation_code layout, whose ten required children all have ids beginning
 * with deactivate_, to fields with names of their own. inflate creates the tree and calls bind,
 * which finds those children in order and passes them with the root to the constructor. The first
 * id not found ends binding with a NullPointerException naming it.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds activity_confirmation_code: the dialog that asks how a listing is taken down, with two
 * options to choose between.
 */
public final class ActivityConfirmationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * firstOption, firstIcon and firstText are the views under deactivate_first_option,
   * deactivate_first_icon and deactivate_first_text.
   */
  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  /**
   * cancelOption, cancelIcon and cancelText come from the deactivate_cancel_option,
   * deactivate_cancel_icon and deactivate_cancel_text ids; cancelButton further down is a separate
   * view under deactivate_cancel.
   */
  @NonNull
  public final LinearLayout cancelOption;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView doneButton;

  /**
   * The parameters follow the same order as the lookups in bind, which is how each found view
   * reaches the field of the right name.
   */
  public ActivityConfirmationCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull LinearLayout optionsContainer, @NonNull LinearLayout firstOption, @NonNull ImageView firstIcon, @NonNull TextView firstText, @NonNull LinearLayout cancelOption, @NonNull ImageView cancelIcon, @NonNull TextView cancelText, @NonNull TextView cancelButton, @NonNull TextView doneButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.optionsContainer = optionsContainer;
    this.firstOption = firstOption;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.cancelOption = cancelOption;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so no view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, not parent, which is
    // what bind needs; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.activity_confirmation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only route to the throw; the return inside it is the only
    // route to a binding.
    missingId: {
      id = R.id.deactivate_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deactivate_options;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.deactivate_first_option;
      LinearLayout firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.deactivate_first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.deactivate_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.deactivate_cancel_option;
      LinearLayout cancelOption = ViewBindings.findChildViewById(rootView, id);
      if (cancelOption == null) {
        break missingId;
      }

      id = R.id.deactivate_cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.deactivate_cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Checked after deactivate_cancel_text, so deactivate_cancel is reported only when the eight
      // ids before it were all found.
      id = R.id.deactivate_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deactivate_done;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      // Takes rootView as a LinearLayout; any other root type throws ClassCastException here after
      // all lookups pass.
      return new ActivityConfirmationCodeBinding((LinearLayout) rootView, closeButton, optionsContainer, firstOption, firstIcon, firstText, cancelOption, cancelIcon, cancelText, cancelButton, doneButton);
    }
    // The resource name makes the message readable; a layout without deactivate_done, say, would
    // produce a message ending in that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
