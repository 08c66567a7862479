/*
 * Binds the product details layout, rooted at a CoordinatorLayout, to typed references for its app
 * bar, toolbar, tab strip and ViewPager. Both inflate methods end in bind, which looks up those
 * four children by id in order and throws a NullPointerException naming the first one that is
 * absent. rootLayout is the root itself, cast rather than looked up, so it is the same view that
 * getRoot returns.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.R;

public final class ActivityMyCarProductDetails2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPagerProductDetails;

  /**
   * Private, so only bind builds instances, and only after every lookup has returned a view.
   */
  private ActivityMyCarProductDetails2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Toolbar customToolbar,
      @NonNull CoordinatorLayout rootLayout, @NonNull TabLayout slidingTabs,
      @NonNull ViewPager viewPagerProductDetails) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.customToolbar = customToolbar;
    this.rootLayout = rootLayout;
    this.slidingTabs = slidingTabs;
    this.viewPagerProductDetails = viewPagerProductDetails;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCarProductDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCarProductDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_my_car_product_details2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCarProductDetails2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the failed id in it for the message
    // after the block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      // Typed as the androidx appcompat Toolbar, so the layout must declare that class or a
      // subclass under custom_toolbar; otherwise this assignment throws ClassCastException.
      Toolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      // No id is set here; a root that is not a CoordinatorLayout throws ClassCastException
      // instead of the missing-view message.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewPager_product_details;
      ViewPager viewPagerProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerProductDetails == null) {
        break missingId;
      }

      return new ActivityMyCarProductDetails2Binding((CoordinatorLayout) rootView, appbar,
          customToolbar, rootLayout, slidingTabs, viewPagerProductDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
