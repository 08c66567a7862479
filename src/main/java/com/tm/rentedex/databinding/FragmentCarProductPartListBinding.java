/*
 * Binds the fifteen required child views of the fragment_car_product_part_list layout to typed
 * final fields. The inflate overloads create the view tree and pass its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks each child up by id in a fixed order,
 * stops at the first one that is absent and throws with that id's resource name. Otherwise it
 * casts the root to CoordinatorLayout and builds the binding through the private constructor. Many
 * ids match those in FragmentCarProductListBinding, but car_product_list_filter_text is typed here
 * as AutoCompleteTextView.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
 * The constructor is private, so every instance comes from bind with all fifteen child views
 * present.
 */
public final class FragmentCarProductPartListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Uses the same id as the car product list binding but a different type here. The view this
   * layout declares under that id must be an AutoCompleteTextView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView carProductListFilterText;

  @NonNull
  public final ProgressBar carProductListProgressBar;

  @NonNull
  public final ImageView carProductListResetIcon;

  @NonNull
  public final ImageView carProductListSearchIcon;

  @NonNull
  public final SwipeRefreshLayout carProductSwipeRefreshLayout;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  /**
   * Both exact-search fields are plain TextViews, so bind casts whatever view carries these ids to
   * TextView.
   */
  @NonNull
  public final TextView exactSearchHelpIcon;

  @NonNull
  public final TextView exactSearchIcon;

  @NonNull
  public final FloatingActionButton goTop;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final RecyclerView partsRecyclerView;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final RecyclerView savedSearchRecyclerView;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Only stores the references; all presence and type checks happen in bind before this is called.
   */
  private FragmentCarProductPartListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView carProductListFilterText,
      @NonNull ProgressBar carProductListProgressBar, @NonNull ImageView carProductListResetIcon,
      @NonNull ImageView carProductListSearchIcon,
      @NonNull SwipeRefreshLayout carProductSwipeRefreshLayout, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull TextView exactSearchHelpIcon,
      @NonNull TextView exactSearchIcon, @NonNull FloatingActionButton goTop,
      @NonNull LinearLayout lytNoConnection, @NonNull RecyclerView partsRecyclerView,
      @NonNull LinearLayout retryLayout, @NonNull RecyclerView savedSearchRecyclerView,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.carProductListFilterText = carProductListFilterText;
    this.carProductListProgressBar = carProductListProgressBar;
    this.carProductListResetIcon = carProductListResetIcon;
    this.carProductListSearchIcon = carProductListSearchIcon;
    this.carProductSwipeRefreshLayout = carProductSwipeRefreshLayout;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.exactSearchHelpIcon = exactSearchHelpIcon;
    this.exactSearchIcon = exactSearchIcon;
    this.goTop = goTop;
    this.lytNoConnection = lytNoConnection;
    this.partsRecyclerView = partsRecyclerView;
    this.retryLayout = retryLayout;
    this.savedSearchRecyclerView = savedSearchRecyclerView;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarProductPartListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarProductPartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, so bind receives the view
    // it expects; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_car_product_part_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarProductPartListBinding bind(@NonNull View rootView) {
    // id is left holding the last id tried, which is how the exception after the block names the
    // missing view.
    int id;
    // A break skips the constructor and reaches the exception; finishing all fifteen lookups
    // returns from inside the block.
    missingId: {
      id = R.id.car_product_list_filter_text;
      // findChildViewById searches below rootView and returns null for an absent id. A view of the
      // wrong type throws ClassCastException at this assignment instead of taking the null path.
      AutoCompleteTextView carProductListFilterText = ViewBindings.findChildViewById(rootView, id);
      if (carProductListFilterText == null) {
        break missingId;
      }

      id = R.id.car_product_list_progress_bar;
      ProgressBar carProductListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carProductListProgressBar == null) {
        break missingId;
      }

      id = R.id.car_product_list_reset_icon;
      ImageView carProductListResetIcon = ViewBindings.findChildViewById(rootView, id);
      if (carProductListResetIcon == null) {
        break missingId;
      }

      id = R.id.car_product_list_search_icon;
      ImageView carProductListSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (carProductListSearchIcon == null) {
        break missingId;
      }

      id = R.id.car_product_swipe_refresh_layout;
      SwipeRefreshLayout carProductSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (carProductSwipeRefreshLayout == null) {
        break missingId;
      }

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

      id = R.id.exact_search_help_icon;
      TextView exactSearchHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (exactSearchHelpIcon == null) {
        break missingId;
      }

      id = R.id.exact_search_icon;
      TextView exactSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (exactSearchIcon == null) {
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

      id = R.id.parts_recycler_view;
      RecyclerView partsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partsRecyclerView == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // Looked up after retry_layout. The order of lookups matters only for which id gets reported
      // when several are missing.
      id = R.id.savedSearchRecyclerView;
      RecyclerView savedSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout, even
      // after every child lookup succeeded.
      return new FragmentCarProductPartListBinding((CoordinatorLayout) rootView,
          carProductListFilterText, carProductListProgressBar, carProductListResetIcon,
          carProductListSearchIcon, carProductSwipeRefreshLayout, errorImage, errorText,
          exactSearchHelpIcon, exactSearchIcon, goTop, lytNoConnection, partsRecyclerView,
          retryLayout, savedSearchRecyclerView, searchLayout);
    }
    // For example, if every lookup through exact_search_icon passes but go_top is absent, id holds
    // R.id.go_top and the message ends in id/go_top. The views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
