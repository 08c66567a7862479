/*
 * Binds the eight required child views of the fragment_news_category layout to typed fields, under
 * a CoordinatorLayout root. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each id in turn and builds the object only when all are found; otherwise it
 * throws, naming the first absent id. The object just keeps references into the inflated
 * hierarchy.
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
 * The constructor is private, so bind is the only path to an instance, and all fields are non-null
 * on any instance returned.
 */
public final class FragmentNewsCategoryBinding implements ViewBinding {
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

  private FragmentNewsCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull FloatingActionButton goTop, @NonNull LinearLayout lytNoConnection,
      @NonNull RecyclerView newsRecyclerView, @NonNull SwipeRefreshLayout newsSwipe,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout retryLayout) {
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
    // It returns the CoordinatorLayout root, which is the view to add to a hierarchy; all other
    // fields are its descendants.
    return rootView;
  }

  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the returned root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root. Attaching happens below, and only when it
    // is asked for.
    View root = inflater.inflate(R.layout.fragment_news_category, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported. If go_top and news_swipe are both absent, the
   * error names go_top, the third lookup, and news_swipe is never searched.
   */
  @NonNull
  public static FragmentNewsCategoryBinding bind(@NonNull View rootView) {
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

      // The root is cast without a check, so a root that is not a CoordinatorLayout throws
      // ClassCastException even when every child exists.
      return new FragmentNewsCategoryBinding((CoordinatorLayout) rootView, errorImage, errorText,
          goTop, lytNoConnection, newsRecyclerView, newsSwipe, progressBar, retryLayout);
    }
    // getResourceName renders the failing id as package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
