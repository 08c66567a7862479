/*
 * Binds the activity_select_color layout: the root LinearLayout, exposed both by getRoot and as
 * rootLayout, the select_colors__list_view ListView and status_bar_view. Calls go inflate, then
 * bind, then the private constructor; bind resolves each required child in turn and stops at the
 * first one not found, throwing instead of building a partial binding.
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

public final class ActivitySelectColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ListView selectColorsListView;

  @NonNull
  public final View statusBarView;

  private ActivitySelectColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ListView selectColorsListView,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.selectColorsListView = selectColorsListView;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes have no container to turn them into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectColorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast unchecked; a layout whose root is not a LinearLayout fails here with
      // ClassCastException, ahead of any missing-child check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.select_colors__list_view;
      ListView selectColorsListView = ViewBindings.findChildViewById(rootView, id);
      if (selectColorsListView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, which is what lets every field carry @NonNull.
      return new ActivitySelectColorBinding((LinearLayout) rootView, rootLayout,
          selectColorsListView, statusBarView);
    }
    // id names whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
