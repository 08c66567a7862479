/*
 * Binds the ad_product_filter_item layout, a LinearLayout root wrapping one ImageView. Both
 * inflate overloads lead to bind, which finds the ImageView by id, casts the root, and throws a
 * NullPointerException naming the id if the ImageView is absent.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class AdProductFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; unlike the root, it is found by id and must be an ImageView.
   */
  @NonNull
  public final ImageView adProductFilterView;

  private AdProductFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adProductFilterView) {
    this.rootView = rootView;
    this.adProductFilterView = adProductFilterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdProductFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdProductFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_product_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdProductFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_product_filter_view;
      ImageView adProductFilterView = ViewBindings.findChildViewById(rootView, id);
      if (adProductFilterView == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup, so a missing child is reported before a
      // wrong root type, which fails with ClassCastException.
      return new AdProductFilterItemBinding((LinearLayout) rootView, adProductFilterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
