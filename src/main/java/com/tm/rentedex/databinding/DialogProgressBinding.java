/*
 * Exposes the dialog_progress layout as a root LinearLayout and five children, among them a
 * CircularProgressIndicator and two TextViews for title and message. Callers either go through
 * inflate, which inflates the layout and then calls bind, or call bind on a tree they already
 * have. bind resolves the five ids in a fixed order and builds the instance only when all are
 * present; otherwise it throws.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tm.rentedex.R;

/**
 * Binds dialog_progress: the dialog shown while a request runs, which then shows its result
 * with a close and a done button.
 */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView doneButton;

  /**
   * Keeps the views exactly as passed and does no checks of its own; only instances built by bind
   * are known to hold five non-null views found under one root.
   */
  public DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView doneButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.messageText = messageText;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the root is added by hand
    // afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's id.
    missingId: {
      id = R.id.dialog_progress_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.dialog_progress_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialog_progress_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.dialog_progress_done;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      // The cast needs the view given to bind to be a LinearLayout; any other type throws
      // ClassCastException.
      return new DialogProgressBinding((LinearLayout) rootView, closeButton, progressIndicator, titleText, messageText, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
