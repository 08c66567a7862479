/*
 * Binds the activity_select_car_model layout to typed fields: its root LinearLayout, exposed also
 * as rootLayout, the select_car_model__list_view ListView and status_bar_view. Whichever inflate
 * overload is used, the inflated root goes through bind, which either returns a binding with every
 * view found or throws naming the first missing ID.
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

public final class ActivitySelectCarModelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ListView selectCarModelListView;

  @NonNull
  public final View statusBarView;

  private ActivitySelectCarModelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ListView selectCarModelListView,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.selectCarModelListView = selectCarModelListView;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCarModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCarModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; attachment happens separately so
    // bind receives the layout root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_car_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCarModelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Example: if the list view is present but status_bar_view is not, the break happens with id
      // equal to R.id.status_bar_view, so the message names that ID.
      id = R.id.select_car_model__list_view;
      ListView selectCarModelListView = ViewBindings.findChildViewById(rootView, id);
      if (selectCarModelListView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivitySelectCarModelBinding((LinearLayout) rootView, rootLayout,
          selectCarModelListView, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
