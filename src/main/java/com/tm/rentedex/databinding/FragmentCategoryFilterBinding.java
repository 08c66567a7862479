/*
 * Binds the fragment_category_filter layout, whose root is itself the expandable list, so bind
 * needs no child lookup and only checks and casts the view it receives.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

public final class FragmentCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final ExpandableListView rootView;

  /**
   * Points at the same view as rootView.
   */
  @NonNull
  public final ExpandableListView categoryFilterListView;

  private FragmentCategoryFilterBinding(@NonNull ExpandableListView rootView,
      @NonNull ExpandableListView categoryFilterListView) {
    this.rootView = rootView;
    this.categoryFilterListView = categoryFilterListView;
  }

  @Override
  @NonNull
  public ExpandableListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryFilterBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is the only guard that keeps both fields
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    ExpandableListView categoryFilterListView = (ExpandableListView) rootView;

    return new FragmentCategoryFilterBinding((ExpandableListView) rootView,
        categoryFilterListView);
  }
}
