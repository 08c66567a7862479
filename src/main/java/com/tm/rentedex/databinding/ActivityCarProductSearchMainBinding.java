/*
 * Binds the activity_car_product_search_main layout, whose top view is a CoordinatorLayout, to
 * typed fields for its app bar, tab strip and pager. inflate builds the tree and passes it to
 * bind, which requires each looked-up child and throws naming the first absent id.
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
import com.tm.rentedex.R;

public final class ActivityCarProductSearchMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the fields are fixed here and only bind supplies the arguments.
   */
  private ActivityCarProductSearchMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout rootLayout,
      @NonNull TabLayout slidingTabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rootLayout = rootLayout;
    this.slidingTabs = slidingTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarProductSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarProductSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout's own root. Attachment, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_car_product_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarProductSearchMainBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern: id holds the last attempted id, so a null lookup of viewPager
    // reports the resource name of viewPager.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Not looked up: rootLayout is rootView itself, cast, because findChildViewById searches
      // only descendants. rootLayout and rootView therefore refer to the same object.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A top view that is not a CoordinatorLayout has already failed with ClassCastException at
      // the earlier rootLayout cast.
      return new ActivityCarProductSearchMainBinding((CoordinatorLayout) rootView, appbar,
          rootLayout, slidingTabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
