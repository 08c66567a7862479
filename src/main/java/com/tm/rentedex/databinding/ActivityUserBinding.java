/*
 * Binds the user screen, a RelativeLayout root holding a FrameLayout container and a status bar
 * View. Both inflate overloads read activity_user and call bind, which finds the two children by
 * id and casts the root between those lookups. A missing child raises a NullPointerException
 * naming its id.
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

public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout child found by id, separate from the RelativeLayout root.
   */
  @NonNull
  public final FrameLayout activityUser;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Plain View type, so any widget with the status_bar_view id is accepted.
   */
  @NonNull
  public final View statusBarView;

  private ActivityUserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityUser, @NonNull RelativeLayout rootLayout,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.activityUser = activityUser;
    this.rootLayout = rootLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_user;
      FrameLayout activityUser = ViewBindings.findChildViewById(rootView, id);
      if (activityUser == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing activity_user is reported before a
      // wrong root type, and a wrong root type before a missing status_bar_view.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new ActivityUserBinding((RelativeLayout) rootView, activityUser, rootLayout,
          statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
