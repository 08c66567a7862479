/*
 * Binds the fragment_business_profiles layout: a root CoordinatorLayout with a
 * FloatingActionButton, a RecyclerView, a LinearLayout, an ImageButton, an AutoCompleteTextView, a
 * SwipeRefreshLayout and a nested ListStateBinding. inflate inflates the layout and calls bind.
 * bind looks up seven ids in order, wraps the last view it finds with ListStateBinding.bind, and
 * calls the constructor only when all seven exist. A missing id stops the binding with a
 * NullPointerException that names it.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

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
 * Binds fragment_business_profiles: the searchable list of business profiles.
 */
public final class FragmentBusinessProfilesBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton businessProfilesFab;

  @NonNull
  public final RecyclerView businessProfilesList;

  @NonNull
  public final LinearLayout businessProfilesSearchBar;

  @NonNull
  public final ImageButton businessProfilesSearchClear;

  @NonNull
  public final AutoCompleteTextView businessProfilesSearchInput;

  @NonNull
  public final SwipeRefreshLayout businessProfilesSwipe;

  /**
   * Not a view but a binding, built by ListStateBinding.bind from the child with id header.
   */
  @NonNull
  public final ListStateBinding header;

  /**
   * Assigns the eight references as passed; bind is where they are checked.
   */
  public FragmentBusinessProfilesBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton businessProfilesFab, @NonNull RecyclerView businessProfilesList, @NonNull LinearLayout businessProfilesSearchBar, @NonNull ImageButton businessProfilesSearchClear, @NonNull AutoCompleteTextView businessProfilesSearchInput, @NonNull SwipeRefreshLayout businessProfilesSwipe, @NonNull ListStateBinding header) {
    this.rootView = rootView;
    this.businessProfilesFab = businessProfilesFab;
    this.businessProfilesList = businessProfilesList;
    this.businessProfilesSearchBar = businessProfilesSearchBar;
    this.businessProfilesSearchClear = businessProfilesSearchClear;
    this.businessProfilesSearchInput = businessProfilesSearchInput;
    this.businessProfilesSwipe = businessProfilesSwipe;
    this.header = header;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater uses parent only to make layout params for the root. addView
    // attaches afterwards when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_business_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessProfilesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order and stop at the first miss. For example, if the swipe layout
    // is absent, five lookups succeed, id is left at R.id.business_profiles_swipe, and header is
    // never searched.
    missingId: {
      id = R.id.business_profiles_fab;
      FloatingActionButton businessProfilesFab = ViewBindings.findChildViewById(rootView, id);
      if (businessProfilesFab == null) {
        break missingId;
      }

      id = R.id.business_profiles_list;
      RecyclerView businessProfilesList = ViewBindings.findChildViewById(rootView, id);
      if (businessProfilesList == null) {
        break missingId;
      }

      id = R.id.business_profiles_search_bar;
      LinearLayout businessProfilesSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (businessProfilesSearchBar == null) {
        break missingId;
      }

      id = R.id.business_profiles_search_clear;
      ImageButton businessProfilesSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (businessProfilesSearchClear == null) {
        break missingId;
      }

      id = R.id.business_profiles_search_input;
      AutoCompleteTextView businessProfilesSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (businessProfilesSearchInput == null) {
        break missingId;
      }

      id = R.id.business_profiles_swipe;
      SwipeRefreshLayout businessProfilesSwipe = ViewBindings.findChildViewById(rootView, id);
      if (businessProfilesSwipe == null) {
        break missingId;
      }

      id = R.id.header;
      // Typed as View because only its presence is checked before it goes to
      // ListStateBinding.bind.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ListStateBinding header = ListStateBinding.bind(headerView);
      // The cast requires rootView to be a CoordinatorLayout.
      return new FragmentBusinessProfilesBinding((CoordinatorLayout) rootView, businessProfilesFab, businessProfilesList, businessProfilesSearchBar, businessProfilesSearchClear, businessProfilesSearchInput, businessProfilesSwipe, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
