/*
 * Binds a dialog_confirm tree whose LinearLayout root doubles as rootLayout, plus five required
 * children: close button, title, message, cancel and confirm. inflate delegates to bind, and bind
 * throws at the first absent child before any binding exists.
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
 * Binds dialog_confirm: a message dialog with a title, a close button and cancel and confirm
 * buttons, used by the product screens to confirm an action.
 */
public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, published as a public field since getRoot is the only other way
   * to reach the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  public DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the dialog's own root, not parent, because attachToRoot is false; attaching happens
    // only in the addView below.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // rootLayout has no lookup: findChildViewById does not match the root itself, so bind reuses
    // rootView for it.
    missingId: {
      id = R.id.closeButton;
      // closeButton is the one ImageButton; a view of another class under this id fails the typed
      // assignment with ClassCastException.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // rootView is passed twice, once as the private root and once as rootLayout; a root other
      // than LinearLayout fails the cast.
      return new DialogConfirmBinding((LinearLayout) rootView, (LinearLayout) rootView, closeButton, titleText, messageText, cancelButton, confirmButton);
    }
    // id still holds the id of the first missing view, for example R.id.cancelButton when the
    // title and message were found but cancel was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
