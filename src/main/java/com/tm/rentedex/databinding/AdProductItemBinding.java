/*
 * Wraps the ad_product_item layout, whose root is an ImageView with no children to look up, so
 * bind only checks the root for null and casts it.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

public final class AdProductItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same instance as rootView; there is no separate child view.
   */
  @NonNull
  public final ImageView adProductView;

  private AdProductItemBinding(@NonNull ImageView rootView, @NonNull ImageView adProductView) {
    this.rootView = rootView;
    this.adProductView = adProductView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ad_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdProductItemBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to report, so a null root gets its own NullPointerException
    // carrying only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView adProductView = (ImageView) rootView;

    return new AdProductItemBinding((ImageView) rootView, adProductView);
  }
}
