/*
 * Holds typed references to the views of activity_ad_view. inflate builds the layout detached,
 * optionally adds it to the parent, and passes the root to bind. bind looks up five required ids
 * in order and throws on the first missing one.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.tm.rentedex.R;

/**
 * Binds activity_ad_view: an advertisement's page in a web view under a toolbar.
 */
public final class ActivityAdViewBinding implements ViewBinding {
  /**
   * The top view, cast to RelativeLayout in bind; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View adViewStatusBar;

  @NonNull
  public final MaterialToolbar adViewToolbar;

  @NonNull
  public final SwipeRefreshLayout adViewRefresh;

  @NonNull
  public final WebView adViewWeb;

  @NonNull
  public final ProgressBar adViewProgress;

  /**
   * Stores the views as given; only bind checks that none is missing.
   */
  public ActivityAdViewBinding(@NonNull RelativeLayout rootView, @NonNull View adViewStatusBar, @NonNull MaterialToolbar adViewToolbar, @NonNull SwipeRefreshLayout adViewRefresh, @NonNull WebView adViewWeb, @NonNull ProgressBar adViewProgress) {
    this.rootView = rootView;
    this.adViewStatusBar = adViewStatusBar;
    this.adViewToolbar = adViewToolbar;
    this.adViewRefresh = adViewRefresh;
    this.adViewWeb = adViewWeb;
    this.adViewProgress = adViewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand rather than by inflate, so the returned binding always wraps the
    // layout's own root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so a break leaves it naming the view that was not found;
    // adViewStatusBar is typed only as View.
    missingId: {
      id = R.id.ad_view_status_bar;
      View adViewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (adViewStatusBar == null) {
        break missingId;
      }

      id = R.id.ad_view_toolbar;
      MaterialToolbar adViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adViewToolbar == null) {
        break missingId;
      }

      id = R.id.ad_view_refresh;
      SwipeRefreshLayout adViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (adViewRefresh == null) {
        break missingId;
      }

      id = R.id.ad_view_web;
      WebView adViewWeb = ViewBindings.findChildViewById(rootView, id);
      if (adViewWeb == null) {
        break missingId;
      }

      id = R.id.ad_view_progress;
      ProgressBar adViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (adViewProgress == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityAdViewBinding((RelativeLayout) rootView, adViewStatusBar, adViewToolbar, adViewRefresh, adViewWeb, adViewProgress);
    }
    // The message ends in the full resource name, for example one ending in ad_view_web when the
    // web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
