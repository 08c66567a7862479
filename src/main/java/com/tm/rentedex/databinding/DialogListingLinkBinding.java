/*
 * Holds the listing link dialog's views: a close button and two text views that act as the open
 * and share buttons. Both inflate overloads lead into bind, so the same child lookups and the same
 * failure apply whether the view is newly inflated or already exists.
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
 * Binds dialog_listing_link: the dialog that offers to open a listing's link or to share it.
 */
public final class DialogListingLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView openButton;

  @NonNull
  public final TextView shareButton;

  public DialogListingLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView openButton, @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.openButton = openButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListingLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_listing_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListingLinkBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order close, open, share. The first null jumps past the constructor
    // call to the error path, with id still set to that view's ID.
    missingId: {
      id = R.id.listing_link_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.listing_link_open;
      TextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.listing_link_share;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogListingLinkBinding((LinearLayout) rootView, closeButton, openButton, shareButton);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
