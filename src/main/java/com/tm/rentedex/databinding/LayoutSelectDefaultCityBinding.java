/*
 * Wraps the layout_select_default_city layout, which has no child views with ids, so the binding
 * holds only its LinearLayout root. inflate inflates without attaching, adds the view to the
 * parent when asked, and passes the root to bind.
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

public final class LayoutSelectDefaultCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSelectDefaultCityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDefaultCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDefaultCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off; an explicit addView follows only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_select_default_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDefaultCityBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new LayoutSelectDefaultCityBinding((LinearLayout) rootView);
  }
}
