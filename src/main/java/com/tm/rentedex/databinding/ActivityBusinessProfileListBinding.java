/*
 * Gives typed access to the views of the business profile list layout: a frame for the list, the
 * root and a status bar view. inflate inflates the layout and passes the root to bind, which looks
 * up the two child views by id, throws naming the first one it cannot find, and otherwise builds
 * the instance.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivityBusinessProfileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout profileList;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View statusBarView;

  private ActivityBusinessProfileListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout profileList, @NonNull RelativeLayout rootLayout,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.profileList = profileList;
    this.rootLayout = rootLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below; a given parent is used just for layout params,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_business_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessProfileListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing required view can be reported.
    int id;
    missingId: {
      id = R.id.profile_list;
      FrameLayout profileList = ViewBindings.findChildViewById(rootView, id);
      if (profileList == null) {
        break missingId;
      }

      // rootLayout is the root cast to RelativeLayout rather than a searched child, so it and
      // getRoot return the same object; a root of another type throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivityBusinessProfileListBinding((RelativeLayout) rootView, profileList,
          rootLayout, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
