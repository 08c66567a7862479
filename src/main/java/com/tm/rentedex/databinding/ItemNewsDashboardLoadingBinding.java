/*
 * Gives typed access to the item_news_dashboard_loading layout, whose LinearLayout root has no
 * child views referenced here. inflate builds the layout, attaches it by addView when asked, and
 * passes the root to bind, which only null-checks and casts it.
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

public final class ItemNewsDashboardLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNewsDashboardLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDashboardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDashboardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned to bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_dashboard_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDashboardLoadingBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView; a root that is not a
    // LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNewsDashboardLoadingBinding((LinearLayout) rootView);
  }
}
