/*
 * Binds the views of the fragment_car_product_list layout to typed final fields, so callers reach
 * each child without repeated lookups. Callers either inflate the layout through one of the
 * inflate overloads, which then pass the new root to bind, or pass an already inflated root to
 * bind directly. bind resolves every required child by id. It then either builds the binding
 * holding all of them or throws an exception naming the first id it could not find. The root must
 * be a CoordinatorLayout, and each field is set once in the private constructor and never
 * reassigned.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The constructor is private, so every instance comes from bind and holds all thirteen child
 * views, each checked non-null.
 */
public final class FragmentCarProductListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed CoordinatorLayout because bind casts the
   * layout root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView carProductListFilterText;

  @NonNull
  public final ProgressBar carProductListProgressBar;

  @NonNull
  public final ImageView carProductListResetIcon;

  @NonNull
  public final ImageView carProductListSearchIcon;

  @NonNull
  public final SwipeRefreshLayout carProductSwipeRefreshLayout;

  @NonNull
  public final RecyclerView carsRecyclerView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FloatingActionButton goTop;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Only stores references and does no lookup or null check, which is why bind checks each view
   * before calling it.
   */
  private FragmentCarProductListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView carProductListFilterText, @NonNull ProgressBar carProductListProgressBar,
      @NonNull ImageView carProductListResetIcon, @NonNull ImageView carProductListSearchIcon,
      @NonNull SwipeRefreshLayout carProductSwipeRefreshLayout, @NonNull RecyclerView carsRecyclerView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull FloatingActionButton goTop,
      @NonNull LinearLayout lytNoConnection, @NonNull LinearLayout retryLayout,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.carProductListFilterText = carProductListFilterText;
    this.carProductListProgressBar = carProductListProgressBar;
    this.carProductListResetIcon = carProductListResetIcon;
    this.carProductListSearchIcon = carProductListSearchIcon;
    this.carProductSwipeRefreshLayout = carProductSwipeRefreshLayout;
    this.carsRecyclerView = carsRecyclerView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.goTop = goTop;
    this.lytNoConnection = lytNoConnection;
    this.retryLayout = retryLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root rather than parent, so bind
    // gets the right view; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_car_product_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarProductListBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // A break leaves this labeled block, skips the constructor and falls through to the exception;
    // completing every lookup returns from inside the block instead.
    missingId: {
      id = R.id.car_product_list_filter_text;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view has the id; a view of another type fails with ClassCastException at this
      // assignment rather than giving null.
      TextView carProductListFilterText = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cars_recycler_view;
      RecyclerView carsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carsRecyclerView == null) {
        break missingId;
      }

      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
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

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout, even
      // when every child was found.
      return new FragmentCarProductListBinding((CoordinatorLayout) rootView,
          carProductListFilterText, carProductListProgressBar, carProductListResetIcon,
          carProductListSearchIcon, carProductSwipeRefreshLayout, carsRecyclerView,
          categoriesRecyclerView, errorImage, errorText, goTop, lytNoConnection, retryLayout,
          searchLayout);
    }
    // getResourceName returns the package:type/entry form. For example, if every lookup through
    // error_text succeeds but error_image is absent, id holds R.id.error_image and the message
    // ends in id/error_image. Lookups stop at the first gap, so only one missing view is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
