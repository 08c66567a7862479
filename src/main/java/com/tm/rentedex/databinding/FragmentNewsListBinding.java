/*
 * Binds the eight required child views of the fragment_news_list layout to typed fields, with a
 * CoordinatorLayout root. The inflate overloads inflate that layout and pass the root to bind,
 * which can also be called on an existing root. bind searches the ids one after another and builds
 * the object only after every one resolves; at the first miss it throws with that id's resource
 * name.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;

/**
 * The constructor is private, so every instance passes through bind's checks, and none of the
 * public fields can be null.
 */
public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FloatingActionButton goTop;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout newsSwipe;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryLayout;

  private FragmentNewsListBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull FloatingActionButton goTop,
      @NonNull LinearLayout lytNoConnection, @NonNull RecyclerView newsRecyclerView,
      @NonNull SwipeRefreshLayout newsSwipe, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout retryLayout) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.goTop = goTop;
    this.lytNoConnection = lytNoConnection;
    this.newsRecyclerView = newsRecyclerView;
    this.newsSwipe = newsSwipe;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // It returns the CoordinatorLayout root; the eight fields are all views beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // It supplies a null parent and false, so the root comes back unattached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; a non-null parent is used only to build layout params
    // here.
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss. With news_recycler_view and
   * retry_layout both absent, the break comes at the fifth lookup, and the message names
   * news_recycler_view.
   */
  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.go_top;
      FloatingActionButton goTop = ViewBindings.findChildViewById(rootView, id);
      if (goTop == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.news_recycler_view;
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = R.id.news_swipe;
      SwipeRefreshLayout newsSwipe = ViewBindings.findChildViewById(rootView, id);
      if (newsSwipe == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout unchecked; any other root type throws
      // ClassCastException at this point.
      return new FragmentNewsListBinding((CoordinatorLayout) rootView, errorImage, errorText, goTop,
          lytNoConnection, newsRecyclerView, newsSwipe, progressBar, retryLayout);
    }
    // id is still the value from the lookup that broke out; getResourceName turns it into
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
