/*
 * Gives typed access to the eleven child views of the item_featured_product layout. The inflate
 * overloads create the tree, bind resolves every view under the FrameLayout root, and the
 * constructor stores them in final fields. Lookups run in a fixed order from innerBox to
 * closeButton, so that order decides which id is named if the layout lacks several. A binding made
 * by bind never holds a null field, because it is built only once every view has been found.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binds item_featured_product: a featured product card (image, title, description, city,
 * time and price) with its video and VIP badges, in the dashboard's strip and in the search
 * results.
 */
public final class ItemFeaturedProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout innerBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView extra;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Public, so a binding can be assembled from views found some other way; it copies the
   * references as given and does no null or type checks of its own.
   */
  public ItemFeaturedProductBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout innerBox, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView description, @NonNull TextView city, @NonNull TextView time, @NonNull TextView extra, @NonNull ImageView ivAdd, @NonNull FrameLayout badgeContainer, @NonNull ImageView badgeIcon, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.innerBox = innerBox;
    this.image = image;
    this.title = title;
    this.description = description;
    this.city = city;
    this.time = time;
    this.extra = extra;
    this.ivAdd = ivAdd;
    this.badgeContainer = badgeContainer;
    this.badgeIcon = badgeIcon;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given
    // LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater apply the XML layout_ attributes
    // to the root while still returning the root itself; with true it would return the parent, and
    // bind needs the inflated root.
    View root = inflater.inflate(R.layout.item_featured_product, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent may be true only
      // when a parent is given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedProductBinding bind(@NonNull View rootView) {
    // Inside the labeled block each step records its id here first; break jumps past the return to
    // the code that reports whichever id was being looked up.
    int id;
    missingId: {
      id = R.id.innerBox;
      LinearLayout innerBox = ViewBindings.findChildViewById(rootView, id);
      if (innerBox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.badgeContainer;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // Casting to FrameLayout assumes the layout's root is one; any other root type ends in
      // ClassCastException here.
      return new ItemFeaturedProductBinding((FrameLayout) rootView, innerBox, image, title, description, city, time, extra, ivAdd, badgeContainer, badgeIcon, closeButton);
    }
    // The number is turned into its resource name so the message names the view in the layout's
    // own terms rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
