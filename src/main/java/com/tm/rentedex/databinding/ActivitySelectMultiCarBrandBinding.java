/*
 * Binds the activity_select_multi_car_brand layout: its root LinearLayout, also exposed as
 * activitySelectCarBrand, and the ExpandableListView select_car_brand__list_view. inflate hands
 * the inflated root to bind, and with only one child to find, bind checks it with a single if
 * instead of a labelled block.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivitySelectMultiCarBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activitySelectCarBrand;

  @NonNull
  public final ExpandableListView selectCarBrandListView;

  private ActivitySelectMultiCarBrandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySelectCarBrand,
      @NonNull ExpandableListView selectCarBrandListView) {
    this.rootView = rootView;
    this.activitySelectCarBrand = activitySelectCarBrand;
    this.selectCarBrandListView = selectCarBrandListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMultiCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMultiCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; it is added to parent only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_multi_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMultiCarBrandBinding bind(@NonNull View rootView) {
    // activitySelectCarBrand is the root itself, the same object getRoot returns.
    LinearLayout activitySelectCarBrand = (LinearLayout) rootView;

    int id = R.id.select_car_brand__list_view;
    // The lookup searches below the root, so the ID must belong to a descendant, not the root
    // itself.
    ExpandableListView selectCarBrandListView = ViewBindings.findChildViewById(rootView, id);
    // A missing list view throws here, so the constructor never receives null.
    if (selectCarBrandListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivitySelectMultiCarBrandBinding((LinearLayout) rootView, activitySelectCarBrand,
        selectCarBrandListView);
  }
}
