/*
 * Wraps the part confirmation dialog: a close button, a message text view, and cancel and confirm
 * text views. The static methods form one chain: inflate without a parent calls inflate with a
 * parent, which calls bind. Apart from direct calls to the public constructor, only bind creates
 * instances.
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
 * Binds dialog_part_confirm: the dialog that asks before a part is moved, with close, cancel
 * and confirm buttons.
 */
public final class DialogPartConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  /**
   * The constructor does no checks. bind calls it only after every lookup has returned non-null,
   * so the NonNull annotations hold on that path.
   */
  public DialogPartConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView messageView, @NonNull TextView cancelView, @NonNull TextView confirmView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageView = messageView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_part_confirm, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID names closeButton and cancelView are shared with other dialogs.
      // ViewBindings.findChildViewById searches only inside rootView, so those IDs do not clash.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }
      return new DialogPartConfirmBinding((LinearLayout) rootView, closeButton, messageView, cancelView, confirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
