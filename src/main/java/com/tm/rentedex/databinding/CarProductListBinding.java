/*
 * Collects the search screen's views from a fragment_car_product_list tree, including the view
 * with id header, which is wrapped in its own ListStateBinding. inflate delegates to bind, which
 * checks the required views in order and stops with an exception at the first missing one. The
 * filter container and empty text are looked up but allowed to be null. Callers must therefore
 * null-check contentView and emptyText before use, whereas every other field is non-null once bind
 * returns.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;

/**
 * Binds the car list's views in fragment_car_product_list: the search field with its clear,
 * filter and city buttons, the chips of saved searches, the results list with its refresh and
 * state block (list_state, under header), and the button that scrolls back up. The filter
 * container and the empty text are there only in the two-pane layout.
 */
public final class CarProductListBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts a tree whose root is any View subclass.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton cityButton;

  /**
   * Null when the inflated tree has no car_list_filter_container.
   */
  @Nullable
  public final FragmentContainerView contentView;

  /**
   * Null when the tree has no car_list_empty_text, as with contentView.
   */
  @Nullable
  public final TextView emptyText;

  @NonNull
  public final ImageButton filterIconButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final RecyclerView chipsList;

  @NonNull
  public final ImageButton clearSearchButton;

  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * A nested binding over the view with id header, built by ListStateBinding.bind, so that view's
   * children are reached through this field.
   */
  @NonNull
  public final ListStateBinding header;

  /**
   * Takes contentView and emptyText as possibly null and stores them unchanged; all other
   * arguments are expected non-null.
   */
  public CarProductListBinding(@NonNull View rootView, @NonNull ImageButton cityButton, @Nullable FragmentContainerView contentView, @Nullable TextView emptyText, @NonNull ImageButton filterIconButton, @NonNull FloatingActionButton fab, @NonNull AppBarLayout appBar, @NonNull RecyclerView resultsList, @NonNull RecyclerView chipsList, @NonNull ImageButton clearSearchButton, @NonNull AutoCompleteTextView searchInput, @NonNull ImageButton actionButton, @NonNull SwipeRefreshLayout refreshView, @NonNull ListStateBinding header) {
    this.rootView = rootView;
    this.cityButton = cityButton;
    this.contentView = contentView;
    this.emptyText = emptyText;
    this.filterIconButton = filterIconButton;
    this.fab = fab;
    this.appBar = appBar;
    this.resultsList = resultsList;
    this.chipsList = chipsList;
    this.clearSearchButton = clearSearchButton;
    this.searchInput = searchInput;
    this.actionButton = actionButton;
    this.refreshView = refreshView;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_car_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car_list_city_button;
      ImageButton cityButton = ViewBindings.findChildViewById(rootView, id);
      if (cityButton == null) {
        break missingId;
      }

      // No null check follows: a missing filter container does not abort binding, it just leaves
      // contentView null.
      id = R.id.car_list_filter_container;
      FragmentContainerView contentView = ViewBindings.findChildViewById(rootView, id);

      // An absent empty text likewise leaves emptyText null. id is overwritten again before the
      // next required lookup, so an optional miss never appears in the error message.
      id = R.id.car_list_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.car_list_filter_icon;
      ImageButton filterIconButton = ViewBindings.findChildViewById(rootView, id);
      if (filterIconButton == null) {
        break missingId;
      }

      id = R.id.car_list_fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.car_list_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.car_list_results;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.car_list_chips;
      RecyclerView chipsList = ViewBindings.findChildViewById(rootView, id);
      if (chipsList == null) {
        break missingId;
      }

      id = R.id.car_list_clear_search;
      ImageButton clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.car_list_search_input;
      AutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.car_list_action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.car_list_refresh;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is first found as a plain View and checked like the other required views,
      // before its own children are bound.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Binding of the header's own children is left to ListStateBinding.bind; whatever it throws
      // propagates out of this method, not through the missingId path below.
      ListStateBinding header = ListStateBinding.bind(headerView);
      // The (View) cast always succeeds, so unlike the bindings with a typed root this one never
      // fails on the root's type.
      return new CarProductListBinding((View) rootView, cityButton, contentView, emptyText, filterIconButton, fab, appBar, resultsList, chipsList, clearSearchButton, searchInput, actionButton, refreshView, header);
    }
    // id names the first required view found absent, in lookup order from car_list_city_button
    // through header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
