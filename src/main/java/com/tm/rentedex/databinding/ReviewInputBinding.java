/*
 * Binds a review_input tree: the same close button, title, input, terms box and send button as
 * review_dialog, plus a counter text. bind searches for the six children in order. It either
 * returns a binding holding all of them or throws, naming the first missing id, and both inflate
 * overloads end in that same bind.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds review_input: the dialog in which a comment is written, with its length counter and
 * the box that accepts the terms where they apply.
 */
public final class ReviewInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText input;

  /**
   * Counter text. Nothing in this binding links it to the input, so any code that updates it on
   * edits lives with the caller.
   */
  @NonNull
  public final TextView counter;

  @NonNull
  public final CheckBox terms;

  @NonNull
  public final TextView sendButton;

  public ReviewInputBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull EditText input, @NonNull TextView counter, @NonNull CheckBox terms, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.input = input;
    this.counter = counter;
    this.terms = terms;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets inflation size the root from its layout attributes without
    // attaching it, so the returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.review_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The counter is searched between input and terms. A tree missing it reports counter and
      // never checks terms or sendButton.
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.terms;
      CheckBox terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      // The cast throws a ClassCastException if the root of review_input is not a LinearLayout,
      // even when every child was found.
      return new ReviewInputBinding((LinearLayout) rootView, closeButton, title, input, counter, terms, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended; the message ends in
    // id/counter, for example, when the counter lookup broke out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
