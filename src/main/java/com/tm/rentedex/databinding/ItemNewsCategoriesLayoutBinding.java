/*
 * Holds typed references to the item_news_categories_layout views: a LinearLayout root with a
 * horizontal RecyclerView and a selected-category label. inflate builds the layout and hands its
 * root to bind. bind looks up both children by id and throws a NullPointerException naming the
 * first one absent.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ItemNewsCategoriesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewHorizontal;

  @NonNull
  public final TextView selectedCategoryName;

  private ItemNewsCategoriesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewHorizontal, @NonNull TextView selectedCategoryName) {
    this.rootView = rootView;
    this.recyclerViewHorizontal = recyclerViewHorizontal;
    this.selectedCategoryName = selectedCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated standalone, so its XML layout parameters are not applied
    // and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's own root rather than the parent;
    // attaching is done by addView afterwards. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_news_categories_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsCategoriesLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerView_horizontal;
      // Children are checked in order and id keeps the last one tried, so a break reports exactly
      // the view that was not found.
      RecyclerView recyclerViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHorizontal == null) {
        break missingId;
      }

      id = R.id.selected_category_name;
      TextView selectedCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoryName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new ItemNewsCategoriesLayoutBinding((LinearLayout) rootView, recyclerViewHorizontal,
          selectedCategoryName);
    }
    // getResourceName gives the full package:type/name form; for example, it ends in
    // id/selected_category_name when only that label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
