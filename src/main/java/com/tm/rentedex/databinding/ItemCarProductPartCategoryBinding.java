/*
 * Provides typed access to the icon, title, subtitle and action text of a car-part category tile
 * rooted in a FrameLayout. Callers inflate through either overload or pass an existing view to
 * bind. Both paths end in bind, which finds each child by id and refuses to build a binding if any
 * is absent.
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
 * Binds item_car_product_part_category: a category of car parts with its icon and count.
 */
public final class ItemCarProductPartCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  /**
   * Checks nothing itself; the non-null promise of the fields holds for bindings made by bind,
   * which verifies each view first.
   */
  public ItemCarProductPartCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarProductPartCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarProductPartCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; the view joins the parent solely
    // through the addView below.
    View root = inflater.inflate(R.layout.item_car_product_part_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarProductPartCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go icon, title, subtitle, action. If both subtitle and action were missing, the
      // error would name part_category_subtitle because the search stops there.
      id = R.id.part_category_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.part_category_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.part_category_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.part_category_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      return new ItemCarProductPartCategoryBinding((FrameLayout) rootView, iconImage, titleText, subtitleText, actionText);
    }
    // id holds the id of the failed lookup, which getResourceName turns into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
