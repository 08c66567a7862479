/*
 * Binds the select_car_color_layout, whose only bound view is its LinearLayout root, so bind makes
 * no child lookups. Both inflate overloads end in bind. The returned binding holds the same root
 * object in both rootView and selectCarColorRootLayout.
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

public final class SelectCarColorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectCarColorRootLayout;

  private SelectCarColorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectCarColorRootLayout) {
    this.rootView = rootView;
    this.selectCarColorRootLayout = selectCarColorRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCarColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCarColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_car_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCarColorLayoutBinding bind(@NonNull View rootView) {
    // The cast below would accept null and leave both fields null. This check instead throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as this field, so it is cast rather than searched for; a root that is not a
    // LinearLayout throws ClassCastException.
    LinearLayout selectCarColorRootLayout = (LinearLayout) rootView;

    return new SelectCarColorLayoutBinding((LinearLayout) rootView, selectCarColorRootLayout);
  }
}
