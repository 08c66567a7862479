/*
 * Binds the activity_select_city layout to typed fields: the root LinearLayout (also held as
 * rootLayout), the select_city__list_view ListView and status_bar_view. inflate creates the view
 * tree and bind locates the two required children, so a caller either gets a binding whose fields
 * are all non-null or a NullPointerException naming the missing view.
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

public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ListView selectCityListView;

  @NonNull
  public final View statusBarView;

  private ActivitySelectCityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ListView selectCityListView,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.selectCityListView = selectCityListView;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned object is this layout's root, then added to
    // parent only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      // select_city__list_view is checked before status_bar_view, so when both are missing only
      // the list view's ID appears in the message.
      id = R.id.select_city__list_view;
      ListView selectCityListView = ViewBindings.findChildViewById(rootView, id);
      if (selectCityListView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivitySelectCityBinding((LinearLayout) rootView, rootLayout, selectCityListView,
          statusBarView);
    }
    // getResourceName gives the package:type/entry name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
