/*
 * Wraps the item_news_category_horizontal card: the CardView root plus its floating image button,
 * selected-category image and title text. Both inflate overloads build the layout without
 * attaching it through the inflater and pass the root to bind. bind exposes the root under two
 * fields and resolves the three children by id, throwing a NullPointerException that names the
 * first missing child.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;

public final class ItemNewsCategoryHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView categoryCardview;

  @NonNull
  public final FloatingActionButton imageBtn;

  @NonNull
  public final ImageView selectedCategoryImg;

  @NonNull
  public final TextView title;

  private ItemNewsCategoryHorizontalBinding(@NonNull CardView rootView,
      @NonNull CardView categoryCardview, @NonNull FloatingActionButton imageBtn,
      @NonNull ImageView selectedCategoryImg, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryCardview = categoryCardview;
    this.imageBtn = imageBtn;
    this.selectedCategoryImg = selectedCategoryImg;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsCategoryHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the card is inflated standalone, without its XML layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsCategoryHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card root, not the parent, reaches bind; addView attaches it
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_category_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsCategoryHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root card itself serves as categoryCardview, so no lookup is done; categoryCardview
      // and getRoot() return the same object.
      CardView categoryCardview = (CardView) rootView;

      id = R.id.image_btn;
      // Lookups run image_btn, then selected_category_img, then title; the first null breaks out
      // with id still holding that view's resource id.
      FloatingActionButton imageBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageBtn == null) {
        break missingId;
      }

      id = R.id.selected_category_img;
      ImageView selectedCategoryImg = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoryImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNewsCategoryHorizontalBinding((CardView) rootView, categoryCardview, imageBtn,
          selectedCategoryImg, title);
    }
    // This is reached only through a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
