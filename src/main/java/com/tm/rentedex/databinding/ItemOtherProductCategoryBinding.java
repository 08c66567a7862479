/*
 * Wraps an other-products category tile: the image, title, count and action text. inflate creates
 * the tile from its layout and calls bind, or a caller passes an existing root to bind. The frame
 * field is no separate child but the root FrameLayout itself, so frame and getRoot always return
 * the same object.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_other_product_category: a category of other products with its image and count.
 */
public final class ItemOtherProductCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView actionText;

  /**
   * Assigns without checks, so frame and rootView may be different objects here, unlike in bind
   * where both are the root.
   */
  public ItemOtherProductCategoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView count, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
    this.title = title;
    this.count = count;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, because the view is added with addView
    // after inflation.
    View root = inflater.inflate(R.layout.item_other_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups search below the root, which is why frame is never looked up and comes from
      // the root instead; the first child missing in this order is the one named in the exception.
      id = R.id.other_category_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.other_category_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.other_category_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.other_category_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      // The root is cast twice, once for rootView and once for frame; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new ItemOtherProductCategoryBinding((FrameLayout) rootView, (FrameLayout) rootView, image, title, count, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
