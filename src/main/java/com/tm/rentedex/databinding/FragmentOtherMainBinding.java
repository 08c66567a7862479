/*
 * Binds the three required child views of the fragment_other_main layout to typed fields, under a
 * CoordinatorLayout root. The pager field is the androidx.viewpager ViewPager, not ViewPager2.
 * inflate creates the layout and hands its root to bind. bind looks up appbar,
 * sliding_tabs_other_product and viewPager_other_product in that order, and builds the object only
 * when all are present; otherwise it throws, naming the first missing id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * non-null on any instance returned.
 */
public final class FragmentOtherMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TabLayout slidingTabsOtherProduct;

  @NonNull
  public final ViewPager viewPagerOtherProduct;

  private FragmentOtherMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TabLayout slidingTabsOtherProduct,
      @NonNull ViewPager viewPagerOtherProduct) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.slidingTabsOtherProduct = slidingTabsOtherProduct;
    this.viewPagerOtherProduct = viewPagerOtherProduct;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result; the attach decision is made just below.
    View root = inflater.inflate(R.layout.fragment_other_main, parent, false);
    // Attaching requires a non-null parent; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If appbar is missing, the error names appbar, and the other two ids are never looked up.
   */
  @NonNull
  public static FragmentOtherMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.sliding_tabs_other_product;
      TabLayout slidingTabsOtherProduct = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabsOtherProduct == null) {
        break missingId;
      }

      id = R.id.viewPager_other_product;
      ViewPager viewPagerOtherProduct = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOtherProduct == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout unchecked, so any other root type throws
      // ClassCastException.
      return new FragmentOtherMainBinding((CoordinatorLayout) rootView, appbar,
          slidingTabsOtherProduct, viewPagerOtherProduct);
    }
    // id still holds the failed lookup's value; getResourceName renders it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
