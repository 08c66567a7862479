/*
 * Binds the views of the fragment_other_product_list layout: a CoordinatorLayout containing two
 * recycler views, a swipe-refresh container, a search row with its text field and icons, a
 * progress bar, a floating button, and the error and retry layouts. Either inflate overload
 * creates the tree from that layout and passes it to bind. bind looks up each of fifteen children
 * by ID in order and builds the binding through the private constructor only if every one is
 * found. The first ID that yields no view ends the lookups and is named in a NullPointerException,
 * so a binding never holds a null reference.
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

public final class FragmentOtherProductListBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, typed as CoordinatorLayout because bind casts the view it
   * receives to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar carProductListProgressBar;

  @NonNull
  public final RecyclerView carsRecyclerView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView exactSearchHelpIcon;

  @NonNull
  public final TextView exactSearchIcon;

  @NonNull
  public final FloatingActionButton goTop;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final AutoCompleteTextView otherProductListFilterText;

  @NonNull
  public final ImageView otherProductListResetIcon;

  @NonNull
  public final ImageView otherProductListSearchIcon;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final RecyclerView savedSearchRecyclerView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshOtherProduct;

  /**
   * Private: instances come only from bind after all fifteen lookups succeed, so every public
   * final field is non-null for the life of the binding.
   */
  private FragmentOtherProductListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar carProductListProgressBar, @NonNull RecyclerView carsRecyclerView,
      @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull TextView exactSearchHelpIcon, @NonNull TextView exactSearchIcon,
      @NonNull FloatingActionButton goTop, @NonNull LinearLayout lytNoConnection,
      @NonNull AutoCompleteTextView otherProductListFilterText,
      @NonNull ImageView otherProductListResetIcon, @NonNull ImageView otherProductListSearchIcon,
      @NonNull LinearLayout retryLayout, @NonNull RecyclerView savedSearchRecyclerView,
      @NonNull RelativeLayout searchLayout,
      @NonNull SwipeRefreshLayout swipeRefreshOtherProduct) {
    this.rootView = rootView;
    this.carProductListProgressBar = carProductListProgressBar;
    this.carsRecyclerView = carsRecyclerView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.exactSearchHelpIcon = exactSearchHelpIcon;
    this.exactSearchIcon = exactSearchIcon;
    this.goTop = goTop;
    this.lytNoConnection = lytNoConnection;
    this.otherProductListFilterText = otherProductListFilterText;
    this.otherProductListResetIcon = otherProductListResetIcon;
    this.otherProductListSearchIcon = otherProductListSearchIcon;
    this.retryLayout = retryLayout;
    this.savedSearchRecyclerView = savedSearchRecyclerView;
    this.searchLayout = searchLayout;
    this.swipeRefreshOtherProduct = swipeRefreshOtherProduct;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root. When attachToParent is
    // true, the root is added to parent below, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_other_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from any inflation of this layout. Its descendants are searched, and
   * rootView itself must be a CoordinatorLayout.
   */
  @NonNull
  public static FragmentOtherProductListBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path below can report which ID was being resolved
    // when the labelled block was left.
    int id;
    missingId: {
      id = R.id.car_product_list_progress_bar;
      ProgressBar carProductListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carProductListProgressBar == null) {
        break missingId;
      }

      id = R.id.cars_recycler_view;
      RecyclerView carsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carsRecyclerView == null) {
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

      id = R.id.other_product_list_filter_text;
      // Each found view is assigned to the declared class, so a view with this ID but an
      // incompatible class throws ClassCastException here instead of reaching the null check.
      AutoCompleteTextView otherProductListFilterText = ViewBindings.findChildViewById(rootView, id);
      if (otherProductListFilterText == null) {
        break missingId;
      }

      id = R.id.other_product_list_reset_icon;
      ImageView otherProductListResetIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherProductListResetIcon == null) {
        break missingId;
      }

      id = R.id.other_product_list_search_icon;
      ImageView otherProductListSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherProductListSearchIcon == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // For example, if only this view were absent, the twelve earlier lookups succeed, id is left
      // at R.id.savedSearchRecyclerView, and the two later views are never looked up.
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

      id = R.id.swipe_refresh_other_product;
      SwipeRefreshLayout swipeRefreshOtherProduct = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshOtherProduct == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Several neighbouring
      // parameters share a type, such as the three TextViews, so a swap would still compile but
      // bind the wrong view.
      return new FragmentOtherProductListBinding((CoordinatorLayout) rootView,
          carProductListProgressBar, carsRecyclerView, errorImage, errorText, exactSearchHelpIcon,
          exactSearchIcon, goTop, lytNoConnection, otherProductListFilterText,
          otherProductListResetIcon, otherProductListSearchIcon, retryLayout, savedSearchRecyclerView,
          searchLayout, swipeRefreshOtherProduct);
    }
    // Converts the numeric ID into its readable resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
