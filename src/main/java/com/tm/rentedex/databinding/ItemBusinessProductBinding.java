/*
 * Holds typed references to every view of a business-product card whose root is a FrameLayout:
 * badge, inner card container, image, title, description, info text, handle, overlay and check
 * mark. The inflate overloads create the view and pass it to bind, which resolves all nine
 * children in a fixed order. The first child not found stops the lookups and raises
 * NullPointerException naming its id, so a returned binding never holds a null view.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.R;

/**
 * Binds item_business_product: a listing of a business profile, to open, select or reorder.
 */
public final class ItemBusinessProductBinding implements ViewBinding {
  /**
   * The outer FrameLayout root, distinct from cardView, which is a LinearLayout child found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final ImageView handleView;

  @NonNull
  public final FrameLayout overlayView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView checkView;

  /**
   * Assigns the views exactly as passed. Argument order must match the parameter list because
   * several share a type; swapping titleView and infoView, for example, would compile but bind the
   * wrong texts.
   */
  public ItemBusinessProductBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeView, @NonNull LinearLayout cardView, @NonNull TextView descriptionView, @NonNull ShapeableImageView imageView, @NonNull TextView infoView, @NonNull ImageView handleView, @NonNull FrameLayout overlayView, @NonNull TextView titleView, @NonNull ImageView checkView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.cardView = cardView;
    this.descriptionView = descriptionView;
    this.imageView = imageView;
    this.infoView = infoView;
    this.handleView = handleView;
    this.overlayView = overlayView;
    this.titleView = titleView;
    this.checkView = checkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_business_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.business_product_badge;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.product_item_container;
      // cardView comes from product_item_container, a different name from the field, so the layout
      // id and this lookup must change together.
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.product_item_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.product_item_image;
      // Typed as ShapeableImageView from Material Components, so the view at product_item_image
      // must be that class or a subclass, or the assignment throws ClassCastException.
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.product_item_info;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.product_item_handle;
      ImageView handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      // overlayView and checkView are both required here, so the layout must contain them whether
      // or not they are shown.
      id = R.id.product_item_overlay;
      FrameLayout overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.product_item_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.product_item_check;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }
      // Reached only after all nine lookups succeed; the root cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ItemBusinessProductBinding((FrameLayout) rootView, badgeView, cardView, descriptionView, imageView, infoView, handleView, overlayView, titleView, checkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
