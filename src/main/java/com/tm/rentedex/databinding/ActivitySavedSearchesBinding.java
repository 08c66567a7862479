/*
 * Holds typed references to the views of the saved searches layout, so screen code does not repeat
 * lookups by id. A caller either inflates the layout through inflate, which passes the new tree to
 * bind, or passes an already inflated root to bind directly. bind finds the six required views in
 * a fixed order and builds the binding only when all of them are present. Every field is final and
 * set once in the constructor, and getRoot returns the LinearLayout that contains them.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;

/**
 * Binds activity_saved_searches: the saved searches in three tabs (cars, other products, parts).
 */
public final class ActivitySavedSearchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final ImageButton savedSearchesBack;

  @NonNull
  public final TextView savedSearchesTabCars;

  @NonNull
  public final TextView savedSearchesTabOther;

  @NonNull
  public final TextView savedSearchesTabParts;

  @NonNull
  public final ViewPager2 savedSearchesPager;

  /**
   * Only stores the references and checks neither nulls nor types, so a missing view is caught in
   * bind and not here.
   */
  public ActivitySavedSearchesBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace, @NonNull ImageButton savedSearchesBack, @NonNull TextView savedSearchesTabCars, @NonNull TextView savedSearchesTabOther, @NonNull TextView savedSearchesTabParts, @NonNull ViewPager2 savedSearchesPager) {
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
    this.savedSearchesBack = savedSearchesBack;
    this.savedSearchesTabCars = savedSearchesTabCars;
    this.savedSearchesTabOther = savedSearchesTabOther;
    this.savedSearchesTabParts = savedSearchesTabParts;
    this.savedSearchesPager = savedSearchesPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are taken from it, but attaching is
    // left false and done on the next step. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_saved_searches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedSearchesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still names
    // the missing view. For example, with status_bar_space absent, the message names
    // status_bar_space and the five later views are never searched.
    int id;
    missingId: {
      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.saved_searches_back;
      ImageButton savedSearchesBack = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesBack == null) {
        break missingId;
      }

      id = R.id.saved_searches_tab_cars;
      TextView savedSearchesTabCars = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesTabCars == null) {
        break missingId;
      }

      id = R.id.saved_searches_tab_other;
      TextView savedSearchesTabOther = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesTabOther == null) {
        break missingId;
      }

      id = R.id.saved_searches_tab_parts;
      TextView savedSearchesTabParts = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesTabParts == null) {
        break missingId;
      }

      id = R.id.saved_searches_pager;
      ViewPager2 savedSearchesPager = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesPager == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySavedSearchesBinding((LinearLayout) rootView, statusBarSpace, savedSearchesBack, savedSearchesTabCars, savedSearchesTabOther, savedSearchesTabParts, savedSearchesPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
