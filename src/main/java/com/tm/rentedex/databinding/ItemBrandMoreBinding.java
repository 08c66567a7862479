/*
 * Wraps the root LinearLayout of the item_brand_more layout, which exposes no child views, so bind
 * only checks for null and casts.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

/**
 * Binds item_brand_more: the row that shows the rest of a group's brands.
 */
public final class ItemBrandMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public ItemBrandMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_brand_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandMoreBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only place a null root is rejected,
    // and the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemBrandMoreBinding((LinearLayout) rootView);
  }
}
