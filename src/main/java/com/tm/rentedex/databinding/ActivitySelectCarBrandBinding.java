/*
 * Gives typed access to the views of the activity_select_car_brand layout: the root LinearLayout,
 * the select_car_brand__list_view ListView and status_bar_view. The inflate overloads inflate the
 * layout and hand its root to bind, which resolves both children before the private constructor
 * runs, so every field of a returned instance is non-null.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivitySelectCarBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ListView selectCarBrandListView;

  @NonNull
  public final View statusBarView;

  private ActivitySelectCarBrandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ListView selectCarBrandListView,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.selectCarBrandListView = selectCarBrandListView;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params generated from a container, so its layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of this layout's root, so
    // the view is added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_select_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCarBrandBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of another type throws ClassCastException
      // before a missing child is reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.select_car_brand__list_view;
      ListView selectCarBrandListView = ViewBindings.findChildViewById(rootView, id);
      if (selectCarBrandListView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivitySelectCarBrandBinding((LinearLayout) rootView, rootLayout,
          selectCarBrandListView, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
