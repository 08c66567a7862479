/*
 * Inflates the item_featured_products layout, whose root is a MaterialRippleLayout, and keeps
 * references to its description, image, time, title and VIP image views. The inflate overloads
 * inflate without attaching, add the root to the parent only when attachToParent is true, and end
 * in bind. bind checks all five children in a fixed order and throws a NullPointerException naming
 * the first id it fails to find, so a returned binding never holds a null view.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tm.rentedex.R;

public final class ItemFeaturedProductsBinding implements ViewBinding {
  /**
   * The root is typed as the ripple layout from the materialripple library, so getRoot returns
   * that type rather than a plain View.
   */
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final TextView featuredDescription;

  @NonNull
  public final ImageView featuredImage;

  @NonNull
  public final TextView featuredTime;

  @NonNull
  public final TextView featuredTitle;

  @NonNull
  public final ImageView vipImage;

  private ItemFeaturedProductsBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull TextView featuredDescription, @NonNull ImageView featuredImage,
      @NonNull TextView featuredTime, @NonNull TextView featuredTitle,
      @NonNull ImageView vipImage) {
    this.rootView = rootView;
    this.featuredDescription = featuredDescription;
    this.featuredImage = featuredImage;
    this.featuredTime = featuredTime;
    this.featuredTitle = featuredTitle;
    this.vipImage = vipImage;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attaching is done with addView only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_featured_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedProductsBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked as description, image, time, title, vipImage. For example, if
    // featured_image and vipImage are both absent, the loop breaks at featured_image, and that is
    // the name in the exception.
    missingId: {
      id = R.id.featured_description;
      TextView featuredDescription = ViewBindings.findChildViewById(rootView, id);
      if (featuredDescription == null) {
        break missingId;
      }

      id = R.id.featured_image;
      ImageView featuredImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredImage == null) {
        break missingId;
      }

      id = R.id.featured_time;
      TextView featuredTime = ViewBindings.findChildViewById(rootView, id);
      if (featuredTime == null) {
        break missingId;
      }

      id = R.id.featured_title;
      TextView featuredTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredTitle == null) {
        break missingId;
      }

      id = R.id.vipImage;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a MaterialRippleLayout; any other root
      // throws ClassCastException.
      return new ItemFeaturedProductsBinding((MaterialRippleLayout) rootView, featuredDescription,
          featuredImage, featuredTime, featuredTitle, vipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
