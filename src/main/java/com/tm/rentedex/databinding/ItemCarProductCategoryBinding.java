/*
 * Binds a car-category tile whose FrameLayout root carries an image, a name, a count and an action
 * text. bind resolves the four children by id and builds the binding, while frameRoot is filled
 * from the root itself rather than by lookup. Any child not found ends bind with
 * NullPointerException naming that id.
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
 * Binds item_car_product_category: a brand or filter group of car listings with its image and
 * count.
 */
public final class ItemCarProductCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the cast root for both. Unlike the other
   * fields, it is never looked up by id and so is never checked for being absent.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView actionText;

  public ItemCarProductCategoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameRoot, @NonNull ImageView imageView, @NonNull TextView nameText, @NonNull TextView countText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.frameRoot = frameRoot;
    this.imageView = imageView;
    this.nameText = nameText;
    this.countText = countText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the four real children are searched, starting with car_category_image; a missing one
      // stops the search, so later ids are not reported.
      id = R.id.car_category_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.car_category_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.car_category_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.car_category_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      // rootView is cast to FrameLayout twice, once for rootView and once for frameRoot; a root of
      // another type throws ClassCastException before the binding exists.
      return new ItemCarProductCategoryBinding((FrameLayout) rootView, (FrameLayout) rootView, imageView, nameText, countText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
