/*
 * Keeps typed references to the views of the item_featured_product_2 layout so a row's contents
 * can be set without repeated id lookups. Either inflate overload builds the view tree and passes
 * it to bind, and bind can also be called on a tree inflated elsewhere. bind finds ten descendants
 * in a fixed order and hands them, with the FrameLayout root, to the constructor, after which the
 * fields never change. If any id is absent, no binding is made and the resource name of the first
 * missing id is thrown.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_featured_product_2: a featured product row of the dashboard's list (image, title,
 * description, place, account and price) with its video and VIP badges.
 */
public final class ItemFeaturedProduct2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView locationText;

  /**
   * Found by the id product_item_overlay; the field name and the id differ, so search the layout
   * by the id.
   */
  @NonNull
  public final FrameLayout videoBadge;

  @NonNull
  public final TextView priceText;

  /**
   * Found by the id product_item_thumb; image is the field bound to product_item_image.
   */
  @NonNull
  public final ImageView trackedImage;

  @NonNull
  public final TextView titleText;

  /**
   * Found by the id product_item_check.
   */
  @NonNull
  public final ImageView vipBadge;

  public ItemFeaturedProduct2Binding(@NonNull FrameLayout rootView, @NonNull TextView accountText, @NonNull LinearLayout container, @NonNull TextView descriptionText, @NonNull ImageView image, @NonNull TextView locationText, @NonNull FrameLayout videoBadge, @NonNull TextView priceText, @NonNull ImageView trackedImage, @NonNull TextView titleText, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.container = container;
    this.descriptionText = descriptionText;
    this.image = image;
    this.locationText = locationText;
    this.videoBadge = videoBadge;
    this.priceText = priceText;
    this.trackedImage = trackedImage;
    this.titleText = titleText;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedProduct2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's
    // layout_width and layout_height from the XML are lost until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedProduct2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build LayoutParams for the root. attachToRoot stays false so
    // the call returns the root itself rather than the parent, and attaching is done below. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_featured_product_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedProduct2Binding bind(@NonNull View rootView) {
    // Assigned before each lookup, so on an early break it still names the id that was not found;
    // when several are missing, the one earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.product_item_account;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.product_item_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.product_item_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.product_item_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.product_item_info;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.product_item_overlay;
      FrameLayout videoBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoBadge == null) {
        break missingId;
      }

      id = R.id.product_item_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_item_thumb;
      ImageView trackedImage = ViewBindings.findChildViewById(rootView, id);
      if (trackedImage == null) {
        break missingId;
      }

      id = R.id.product_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.product_item_check;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }
      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ItemFeaturedProduct2Binding((FrameLayout) rootView, accountText, container, descriptionText, image, locationText, videoBadge, priceText, trackedImage, titleText, vipBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
