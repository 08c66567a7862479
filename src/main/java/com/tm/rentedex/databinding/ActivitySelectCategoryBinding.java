/*
 * Binds the activity_select_category layout: the root LinearLayout, the select_category__list_view
 * ListView and status_bar_view become final fields filled once by the private constructor. bind is
 * the single place views are looked up; both inflate overloads inflate the layout and call it, and
 * a binding is only created after every required child is found.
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

public final class ActivitySelectCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ListView selectCategoryListView;

  @NonNull
  public final View statusBarView;

  private ActivitySelectCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ListView selectCategoryListView,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.selectCategoryListView = selectCategoryListView;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCategoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups go through ViewBindings.findChildViewById, which searches the root's children
      // rather than the root itself; a null result jumps past the return to the throw.
      id = R.id.select_category__list_view;
      ListView selectCategoryListView = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryListView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivitySelectCategoryBinding((LinearLayout) rootView, rootLayout,
          selectCategoryListView, statusBarView);
    }
    // Only reached by a break, so id is the lookup that failed; the NullPointerException carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
