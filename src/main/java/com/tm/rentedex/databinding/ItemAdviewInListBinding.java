/*
 * Binds the item_adview_in_list layout, whose root is a RelativeLayout, and exposes only that root
 * because the binding holds no child views. inflate builds the layout and passes its root to bind,
 * which checks for null and casts.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

public final class ItemAdviewInListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemAdviewInListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviewInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdviewInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the root itself; passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_adview_in_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdviewInListBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a named exception, since the annotation alone
    // does not stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAdviewInListBinding((RelativeLayout) rootView);
  }
}
