/*
 * Gives typed access to the views of the activity_select_brand_model layout: its root
 * RelativeLayout and the list_fragment, selected_brands and status_bar_view children. Both inflate
 * overloads funnel into bind, which finds each child once and passes them all to the private
 * constructor, so a returned instance never holds a null view.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivitySelectBrandModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout listFragment;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView selectedBrands;

  @NonNull
  public final View statusBarView;

  private ActivitySelectBrandModelBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout listFragment, @NonNull RelativeLayout rootLayout,
      @NonNull TextView selectedBrands, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.listFragment = listFragment;
    this.rootLayout = rootLayout;
    this.selectedBrands = selectedBrands;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBrandModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBrandModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent rather than
    // this layout's root; the parent, which must be non-null when attachToParent is true, is
    // attached afterwards instead.
    View root = inflater.inflate(R.layout.activity_select_brand_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBrandModelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The first null lookup ends the block: if selected_brands is absent, id still holds its ID
      // at the break and status_bar_view is never searched.
      id = R.id.list_fragment;
      FrameLayout listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it is the same object getRoot returns.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.selected_brands;
      TextView selectedBrands = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrands == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivitySelectBrandModelBinding((RelativeLayout) rootView, listFragment,
          rootLayout, selectedBrands, statusBarView);
    }
    // getResourceName turns the int ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
