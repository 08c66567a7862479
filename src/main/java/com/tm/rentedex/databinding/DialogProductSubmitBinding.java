/*
 * Holds typed references to the dialog_product_submit layout: its root LinearLayout and four child
 * views, kept in public final fields. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every child by id and calls the constructor only after all four are found,
 * so a layout lacking any of those ids never yields an instance.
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
 * Binds dialog_product_submit: the dialog that asks before a product form is sent.
 */
public final class DialogProductSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView primaryButton;

  /**
   * Only stores the references; the lookups and null checks happen in bind before this is called.
   */
  public DialogProductSubmitBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView messageText, @NonNull TextView negativeButton, @NonNull TextView primaryButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent without adding it; addView below does the adding, and it throws when attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_product_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductSubmitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view, and the
    // later views are never searched.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the view given to bind is not a LinearLayout.
      return new DialogProductSubmitBinding((LinearLayout) rootView, closeButton, messageText, negativeButton, primaryButton);
    }
    // getResourceName gives the full resource name, so a missing messageText yields a message
    // ending in :id/messageText rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
