/*
 * Holds typed references to the views of the business profile layout. inflate inflates that layout
 * and passes the root to bind, or callers call bind directly on a root they already have. bind
 * looks up each view in declaration order and throws, naming the first missing ID, so an instance
 * only exists once every field is filled.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.R;

public final class ActivityBusinessProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The reference is to the ViewStub itself; once the stub is inflated, the stub leaves the view
   * hierarchy and this field still points to the stub, not to the layout that replaced it.
   */
  @NonNull
  public final ViewStub noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPager;

  private ActivityBusinessProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewStub noInternet, @NonNull ProgressBar progressBar,
      @NonNull TabLayout slidingTabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.slidingTabs = slidingTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand afterwards, so a null parent is
    // only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_business_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessProfileBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still set to the ID
    // that was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.no_internet;
      ViewStub noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      return new ActivityBusinessProfileBinding((CoordinatorLayout) rootView, appbar, noInternet,
          progressBar, slidingTabs, viewPager);
    }
    // getResourceName turns the integer ID into a readable name such as
    // "com.tm.rentedex:id/viewPager" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
