/*
 * Holds the views of a story image card: a CardView root with an ImageView and two ImageButtons,
 * orderIcon and removeButton. inflate and bind resolve all three children by id up front. A layout
 * missing any of them therefore fails at bind time with a NullPointerException, not later when a
 * field is first used.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ItemStoryImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton orderIcon;

  @NonNull
  public final ImageButton removeButton;

  private ItemStoryImageBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull ImageButton orderIcon, @NonNull ImageButton removeButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.orderIcon = orderIcon;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the card itself. Attaching happens
    // afterwards, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_story_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageView, then orderIcon, then removeButton. The first null breaks out with id
    // still naming that view, so a missing removeButton throws with removeButton's resource name.
    // The root must be a CardView for the cast to succeed.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.orderIcon;
      ImageButton orderIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      return new ItemStoryImageBinding((CardView) rootView, imageView, orderIcon, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
